package com.bp.coc.extra;

import com.bp.util.Logger;

import org.cocos2dx.lib.IResourceLoader;

/**
 * The app's default resource loader: hands each request to the engine and, for a scene load,
 * tells the listener when the swap starts and when the scene from the given directory is shown.
 */
public class ResLoader implements IResourceLoader {
    private final IResourceLoader engine = IResourceLoader.NULL;

    @Override
    public void addSpritesByResDir(String resDirPath, String subDir, boolean isNumSort) {
        engine.addSpritesByResDir(resDirPath, subDir, isNumSort);
    }

    @Override
    public void addSpritesByResZip(String resZipPath, String subDir, boolean isNumSort) {
        engine.addSpritesByResZip(resZipPath, subDir, isNumSort);
    }

    @Override
    public void loadResDirAysc(String resDirPath, boolean replaceScene, OnReplaceSenceListener listener) {
        Logger.logDebug("ResLoader load scene: " + resDirPath);
        if (listener != null) {
            listener.onReplaceStart();
        }
        engine.loadResDirAysc(resDirPath, replaceScene, null);
        if (listener != null) {
            listener.onReplaceEnd();
            listener.onReplaceEnd(resDirPath);
        }
    }

    @Override
    public void loadResZipAysc(String resZipPath) {
        engine.loadResZipAysc(resZipPath);
    }

    @Override
    public void loadUnlockResDirAysc(String resDirPath, boolean replaceScene, int index) {
        engine.loadUnlockResDirAysc(resDirPath, replaceScene, index);
    }

    @Override
    public void screenShoot(String[] parms, OnScreenShootListener listener) {
        engine.screenShoot(parms, listener);
    }

    @Override
    public void changeFontInfo(String text, String fontName, String fontFamily, String fontColor, String fontSize,
                               String fontStyle, String action, OnScreenShootListener listener) {
        engine.changeFontInfo(text, fontName, fontFamily, fontColor, fontSize, fontStyle, action, listener);
    }

    @Override
    public void sendCommandEvent(String command, String[] parms, OnCommandEventListener listener) {
        engine.sendCommandEvent(command, parms, listener);
    }

    @Override
    public void exit() {
        engine.exit();
    }
}
