/*
 * Listens to the final icon's fly-in animation. One second after it starts, the clean animation is
 * stopped, and when it ends the icon is hidden.
 */
package com.bp.clean.boostclean;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

class ClearAnimListener implements ViewPropertyAnimatorListener {
    final IconFlyAnim task;

    ClearAnimListener(IconFlyAnim iconFlyAnim) {
        task = iconFlyAnim;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // Hiding with GONE after the animation leaves the shrunken, faded icon off screen.
        task.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
        // The delay runs on rootView's message queue, independent of how long the 450 ms icon
        // animation takes.
        task.activity.rootView.postDelayed(new ClearAnimRunnable(this), 1000);
    }
}
