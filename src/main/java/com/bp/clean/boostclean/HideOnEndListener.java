/*
 * Hides the icon when a non-final IconFlyAnim animation ends; start and cancel are ignored.
 */
package com.bp.clean.boostclean;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

class HideOnEndListener implements ViewPropertyAnimatorListener {
    final IconFlyAnim task;

    HideOnEndListener(IconFlyAnim iconFlyAnim) {
        task = iconFlyAnim;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // A cancelled animation leaves the icon visible, because only the end hides it.
        task.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
    }
}
