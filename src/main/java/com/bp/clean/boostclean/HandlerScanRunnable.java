/*
 * Runs the clean on a pool thread for CleanActivityHandler's message 1.
 */
package com.bp.clean.boostclean;

class HandlerScanRunnable implements Runnable {
    final CleanActivityHandler task;

    HandlerScanRunnable(CleanActivityHandler cleanActivityHandler) {
        task = cleanActivityHandler;
    }

    @Override
    public void run() {
        // The activity is passed as the callback target along with a true flag.
        task.cleanView.boostCleaner.startClean(task.cleanView, true);
    }
}
