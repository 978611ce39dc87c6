package com.bp.activity;

import android.animation.ValueAnimator;

/**
 * Shows the animation's progress on the loading button, e.g. "45%".
 */
class SplashAnimProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final ActSplashActivity activity;

    SplashAnimProgressListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (activity.loadingButton != null) {
            activity.loadingButton.setText((int) (animation.getAnimatedFraction() * 100) + "%");
        }
    }
}
