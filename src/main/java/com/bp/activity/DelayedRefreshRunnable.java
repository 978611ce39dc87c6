package com.bp.activity;

/**
 * Posted a second after an intent reaches the main screen: asks the server for this app's
 * information again.
 */
class DelayedRefreshRunnable implements Runnable {
    final ActMainActivity activity;

    DelayedRefreshRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.requestAppInfo();
        }
    }
}
