/*
 * Runnable that shows the activity's action layout and then starts cleaning by calling startClean
 * with 0L.
 */
package com.bp.clean.junkclean;

import android.view.View;

class ShowJunkRunnable implements Runnable {
    final JunkCleanActivity activity;

    ShowJunkRunnable(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.actionLayout.setVisibility(View.VISIBLE);
        activity.startClean(0L);
    }
}
