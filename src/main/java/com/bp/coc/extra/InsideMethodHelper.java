package com.bp.coc.extra;

/**
 * Passes the actions a scene asks of the app (e.g. "GOTO" with a URL) to the screen or wallpaper
 * service that runs the engine now.
 */
public class InsideMethodHelper {
    private static volatile OnMethodInsideListener methodRunListener;

    public static void setMethodRunListener(OnMethodInsideListener listener) {
        methodRunListener = listener;
    }

    /** Called for the scene; nothing runs while no engine host is set. */
    public static void runInsideMethodGetVoid(String action, String[] parms) {
        OnMethodInsideListener listener = methodRunListener;
        if (listener != null) {
            listener.runInsideMethodGetVoid(action, parms);
        }
    }
}
