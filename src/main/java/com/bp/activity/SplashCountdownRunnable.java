package com.bp.activity;

/**
 * One tick of the splash countdown: it counts down once a second and, at zero, hands over to
 * tryShowAd, which shows the splash ad or opens the next screen.
 */
class SplashCountdownRunnable implements Runnable {
    final ActSplashActivity activity;

    SplashCountdownRunnable(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        if (activity.countdown < 1) {
            activity.tryShowAd();
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
