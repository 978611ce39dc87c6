package com.bp.activity;

import com.airbnb.lottie.LottieListener;
import com.bp.util.Logger;

/**
 * A splash animation that fails to load is only logged, so the countdown still leads on.
 */
class SplashAnimFailureListener implements LottieListener<Throwable> {
    final ActSplashActivity activity;

    SplashAnimFailureListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Throwable result) {
        Logger.logWarning("splash animation failed: " + result);
    }
}
