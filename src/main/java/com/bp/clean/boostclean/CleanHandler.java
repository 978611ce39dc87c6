/*
 * Starts the clean on the shared thread pool when it receives message code 1, and ignores every
 * other code.
 */
package com.bp.clean.boostclean;

import android.os.Handler;
import android.os.Message;

import com.bp.util.ThreadPoolManager;

class CleanHandler extends Handler {
    final BoostCleanActivity activity;

    CleanHandler(BoostCleanActivity boostCleanActivity) {
        activity = boostCleanActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The handler's thread only queues the work; startClean itself runs on a pool thread.
        if (message.what == 1) {
            ThreadPoolManager.getExecutor().execute(new ScanDoneRunnable(this));
        }
    }
}
