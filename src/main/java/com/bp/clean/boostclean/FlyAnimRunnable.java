/*
 * Animates one app icon toward a target offset: it shrinks and fades the icon while moving it,
 * then hides it. The flag picks the listener: DelayedClearListener, which also stops the clean
 * animation, or HideAfterEndListener, which only hides the icon.
 */
package com.bp.clean.boostclean;

import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

class FlyAnimRunnable implements Runnable {
    final BoostCleanActivity cleanView;
    /**
     * Set by the caller for the last icon only, so only that icon's animation stops the clean
     * animation.
     */
    final boolean animate;
    final float translationX;
    final float translationY;
    final ImageView view;

    FlyAnimRunnable(BoostCleanActivity boostCleanView, ImageView imageView, boolean last, float x, float y) {
        cleanView = boostCleanView;
        view = imageView;
        animate = last;
        translationX = x;
        translationY = y;
    }

    @Override
    public void run() {
        // The view is made visible before animating, because both listeners leave it GONE at the
        // end.
        view.setVisibility(View.VISIBLE);
        if (animate) {
            // Scale and alpha both drop to 0.3 over 450 ms while the icon moves to the given
            // translation; the two branches differ only in their listener.
            ViewCompat.animate(view).scaleX(0.3f).scaleY(0.3f).alpha(0.3f).translationX(translationX).translationY(translationY).setDuration(450).setListener(new DelayedClearListener(this)).start();
        } else {
            ViewCompat.animate(view).scaleX(0.3f).scaleY(0.3f).alpha(0.3f).translationX(translationX).translationY(translationY).setDuration(450).setListener(new HideAfterEndListener(this)).start();
        }
    }
}
