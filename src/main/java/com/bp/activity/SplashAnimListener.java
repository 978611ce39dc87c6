package com.bp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bp.util.Logger;

/**
 * Logs the splash animation's start and end; the countdown runs on its own.
 */
class SplashAnimListener extends AnimatorListenerAdapter {
    final ActSplashActivity activity;

    SplashAnimListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Logger.logDebug("splash animation start");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.logDebug("splash animation end");
    }
}
