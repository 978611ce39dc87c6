package com.bp.coc.extra;

import com.bp.util.Logger;

/**
 * The one slot through which the engine calls back into the app: the screen or wallpaper engine
 * that set itself last gets the engine's calls, until it releases the slot.
 */
public class NativeCallbackCenter {
    private static volatile OnNativeCallbackListener listener;

    public static void setListener(OnNativeCallbackListener callbackListener) {
        listener = callbackListener;
    }

    /** Empties the slot if the given listener still holds it; a newer listener keeps it. */
    public static void release(OnNativeCallbackListener callbackListener) {
        if (listener == callbackListener) {
            listener = null;
        }
    }

    /**
     * Asks the engine to load the scene in resDirPath. Only a caller that still holds the slot is
     * served; a request from a screen that has since been released or replaced is dropped.
     */
    public static void onReloadSceneByResDir(OnNativeCallbackListener caller, String resDirPath, boolean replaceScene,
                                             OnReplaceSenceListener replaceListener) {
        OnNativeCallbackListener current = listener;
        if (current == null || current != caller) {
            Logger.logDebug("scene reload dropped, listener released: " + resDirPath);
            return;
        }
        current.onReloadSceneByResDir(resDirPath, replaceScene, replaceListener);
    }
}
