/*
 * Runs startClean on a pool thread for CleanHandler's message 1.
 */
package com.bp.clean.boostclean;

class ScanDoneRunnable implements Runnable {
    final CleanHandler handler;

    ScanDoneRunnable(CleanHandler cleanHandler) {
        handler = cleanHandler;
    }

    @Override
    public void run() {
        // The activity is both the cleaner's argument and its callback target, and the flag is
        // fixed to true.
        handler.activity.boostCleaner.startClean(handler.activity, true);
    }
}
