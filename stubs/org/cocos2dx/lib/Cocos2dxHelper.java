// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

import android.content.Context;

/**
 * The engine's process-wide state: which listener started it, whether it is paused, and the text
 * last entered in its edit dialog.
 */
public class Cocos2dxHelper {
    private static Context context;
    private static Cocos2dxHelperListener listener;
    private static volatile boolean paused;
    private static volatile String editTextDialogResult;

    public static void init(Context context, Cocos2dxHelperListener listener) {
        Cocos2dxHelper.context = context;
        Cocos2dxHelper.listener = listener;
        paused = false;
    }

    public static void onPause() {
        paused = true;
    }

    public static void onResume() {
        paused = false;
    }

    /** The engine is done: it forgets the listener that started it. */
    public static void end() {
        listener = null;
        context = null;
    }

    public static void terminateProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isPaused() {
        return paused;
    }

    public static Cocos2dxHelperListener getListener() {
        return listener;
    }

    static void setEditTextDialogResult(String text) {
        editTextDialogResult = text;
    }

    public static String getEditTextDialogResult() {
        return editTextDialogResult;
    }

    /** What the engine asks of its host. */
    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void showEditTextDialog(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength);

        void runOnGLThread(Runnable runnable);
    }
}
