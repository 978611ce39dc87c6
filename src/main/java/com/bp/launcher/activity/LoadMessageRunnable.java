/*
 * Each time it runs, sets the loading screen's status text to the message captured at
 * construction.
 */
package com.bp.launcher.activity;

class LoadMessageRunnable implements Runnable {

    final LoadActivity activity;

    final String message;

    LoadMessageRunnable(LoadActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.loadingText.setText(message);
    }
}
