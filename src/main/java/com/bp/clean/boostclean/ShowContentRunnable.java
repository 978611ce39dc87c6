/*
 * Reveals the result view; queued by CleanAnimListener 300 ms after the animation starts.
 */
package com.bp.clean.boostclean;

import android.view.View;

class ShowContentRunnable implements Runnable {
    final CleanAnimListener listener;

    ShowContentRunnable(CleanAnimListener cleanAnimListener) {
        listener = cleanAnimListener;
    }

    @Override
    public void run() {
        // The view is only made visible; its content must already be set.
        listener.activity.resultView.setVisibility(View.VISIBLE);
    }
}
