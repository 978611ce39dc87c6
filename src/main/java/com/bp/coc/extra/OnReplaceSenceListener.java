package com.bp.coc.extra;

/**
 * Told as the engine swaps its scene for one loaded from a resource directory: at the start, and at
 * the end without and with the path of the scene now shown.
 */
public interface OnReplaceSenceListener {
    void onReplaceStart();

    void onReplaceEnd();

    void onReplaceEnd(String resDirPath);
}
