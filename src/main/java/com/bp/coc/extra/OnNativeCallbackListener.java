package com.bp.coc.extra;

/**
 * What the engine calls back into the app: the engine has started, the scene sends a command, the
 * scene asks to be reloaded from a resource directory.
 */
public interface OnNativeCallbackListener {
    void onEngineInitialized();

    void onSendCommandEvent(String command, String[] parms, OnCommandEventListener listener);

    void onReloadSceneByResDir(String resDirPath, boolean replaceScene, OnReplaceSenceListener listener);
}
