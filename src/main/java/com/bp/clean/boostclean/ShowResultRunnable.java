/*
 * Reveals the result view; queued by AnimFinishListener 300 ms after the animation starts.
 */
package com.bp.clean.boostclean;

import android.view.View;

class ShowResultRunnable implements Runnable {
    final AnimFinishListener listener;

    ShowResultRunnable(AnimFinishListener animFinishListener) {
        listener = animFinishListener;
    }

    @Override
    public void run() {
        // Posted through resultView itself, so it runs on the UI thread.
        listener.cleanView.resultView.setVisibility(View.VISIBLE);
    }
}
