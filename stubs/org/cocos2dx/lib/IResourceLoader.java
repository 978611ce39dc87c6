// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

import com.bp.coc.extra.OnCommandEventListener;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.coc.extra.OnScreenShootListener;

/**
 * What the app asks of the engine's scene: load sprites or a whole scene from a resource directory
 * or zip, take a screenshot, change the clock font, send a command, and quit.
 */
public interface IResourceLoader {
    /** The loader that loads nothing; it only keeps the last request made of it. */
    NullLoader NULL = new NullLoader();

    void addSpritesByResDir(String resDirPath, String subDir, boolean isNumSort);

    void addSpritesByResZip(String resZipPath, String subDir, boolean isNumSort);

    void loadResDirAysc(String resDirPath, boolean replaceScene, OnReplaceSenceListener listener);

    void loadResZipAysc(String resZipPath);

    void loadUnlockResDirAysc(String resDirPath, boolean replaceScene, int index);

    void screenShoot(String[] parms, OnScreenShootListener listener);

    void changeFontInfo(String text, String fontName, String fontFamily, String fontColor, String fontSize,
                        String fontStyle, String action, OnScreenShootListener listener);

    void sendCommandEvent(String command, String[] parms, OnCommandEventListener listener);

    void exit();

    /** Loads nothing; resPath and command hold the last resource and command asked for. */
    final class NullLoader implements IResourceLoader {
        public volatile String resPath;
        public volatile String command;

        private NullLoader() {
        }

        public void addSpritesByResDir(String resDirPath, String subDir, boolean isNumSort) {
            resPath = resDirPath;
        }

        public void addSpritesByResZip(String resZipPath, String subDir, boolean isNumSort) {
            resPath = resZipPath;
        }

        public void loadResDirAysc(String resDirPath, boolean replaceScene, OnReplaceSenceListener listener) {
            resPath = resDirPath;
        }

        public void loadResZipAysc(String resZipPath) {
            resPath = resZipPath;
        }

        public void loadUnlockResDirAysc(String resDirPath, boolean replaceScene, int index) {
            resPath = resDirPath;
        }

        public void screenShoot(String[] parms, OnScreenShootListener listener) {
        }

        public void changeFontInfo(String text, String fontName, String fontFamily, String fontColor, String fontSize,
                                   String fontStyle, String action, OnScreenShootListener listener) {
        }

        public void sendCommandEvent(String command, String[] parms, OnCommandEventListener listener) {
            this.command = command;
        }

        public void exit() {
        }
    }
}
