/*
 * Hides the icon when a non-final FlyAnimRunnable animation ends; start and cancel are ignored.
 */
package com.bp.clean.boostclean;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

class HideAfterEndListener implements ViewPropertyAnimatorListener {
    final FlyAnimRunnable listener;

    HideAfterEndListener(FlyAnimRunnable flyAnimRunnable) {
        listener = flyAnimRunnable;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // A cancelled animation never reaches this, so the icon stays visible.
        listener.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
    }
}
