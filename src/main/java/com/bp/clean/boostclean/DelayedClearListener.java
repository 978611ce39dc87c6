/*
 * Listens to the final icon's animation in FlyAnimRunnable. When the icon starts flying, it
 * schedules ClearAnimTask on the activity handler to stop the clean animation, and it hides the
 * icon at the end.
 */
package com.bp.clean.boostclean;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

class DelayedClearListener implements ViewPropertyAnimatorListener {
    final FlyAnimRunnable listener;

    DelayedClearListener(FlyAnimRunnable flyAnimRunnable) {
        listener = flyAnimRunnable;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        listener.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
        // When waitMinDuration is false, the delay stays 0 and the clean animation is stopped
        // right away.
        long delay = 0;
        if (listener.cleanView.waitMinDuration) {
            // stop the clean animation 5 s after it started, or 1 s from now if that is already close
            long elapsed = System.currentTimeMillis() - listener.cleanView.startTime;
            // For example, elapsed 1500 ms gives 3500 ms, stopping at the 5 s mark; elapsed 4000
            // ms or more gives a flat 1000 ms, so the delay is never under 1000 ms when waiting.
            if (elapsed < 4000) {
                delay = 5000 - elapsed;
            } else {
                delay = 1000;
            }
        }
        // Posted on the activity handler, so the stop runs on that handler's thread.
        listener.cleanView.handler.postDelayed(new ClearAnimTask(this), delay);
    }
}
