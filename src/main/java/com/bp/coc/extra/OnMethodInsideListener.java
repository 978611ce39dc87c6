package com.bp.coc.extra;

/**
 * Runs an action the scene asks of the app (e.g. "GOTO" with a URL), with its parameters.
 */
public interface OnMethodInsideListener {
    void runInsideMethodGetVoid(String action, String[] parms);
}
