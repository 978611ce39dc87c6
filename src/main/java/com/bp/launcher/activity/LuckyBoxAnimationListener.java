/*
 * Tracks the lucky-box spin. Its start marks the activity as spinning; its end shows a result,
 * clears the flag and re-enables the go button.
 */
package com.bp.launcher.activity;

import android.view.animation.Animation;

import com.bp.BpApplication;

class LuckyBoxAnimationListener implements Animation.AnimationListener {

    final LuckyBoxActivity activity;

    LuckyBoxAnimationListener(LuckyBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.isSpinning = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A counter cycling through 0, 1 and 2 picks the outcome: showResult(false) when it is 0
        // and true otherwise, so one spin in three gets false.
        if (BpApplication.appVersion == 0) {
            activity.showResult(false);
        } else {
            activity.showResult(true);
        }

        BpApplication.appVersion++;
        BpApplication.appVersion %= 3;

        activity.isSpinning = false;
        activity.goButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
