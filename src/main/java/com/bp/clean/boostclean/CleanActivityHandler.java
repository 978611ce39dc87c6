/*
 * Handles messages on the thread whose looper it was built with, by default the thread that
 * creates it. Message 0 stops the clean animation. Message 1 starts the clean on the shared thread
 * pool, which keeps that work off the handler's thread.
 */
package com.bp.clean.boostclean;

import android.os.Handler;
import android.os.Message;

import com.bp.util.ThreadPoolManager;

class CleanActivityHandler extends Handler {
    final BoostCleanActivity cleanView;

    CleanActivityHandler(BoostCleanActivity boostCleanView) {
        cleanView = boostCleanView;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other message code is ignored.
        switch (message.what) {
            case 0:
                cleanView.cleanAnimView.clearAnimation();
                return;
            case 1:
                ThreadPoolManager.getExecutor().execute(new HandlerScanRunnable(this));
                return;
            default:
                return;
        }
    }
}
