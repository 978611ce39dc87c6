/*
 * Reads the icon view count and queues IconLoadRunnable on the activity handler to run 400 ms
 * later.
 */
package com.bp.clean.boostclean;

class IconLoadTask implements Runnable {
    final BoostCleanActivity cleanView;

    IconLoadTask(BoostCleanActivity boostCleanView) {
        cleanView = boostCleanView;
    }

    @Override
    public void run() {
        int size = cleanView.iconViews.size();
        // The handler posts to its own looper, so the icon work runs on that thread.
        cleanView.handler.postDelayed(new IconLoadRunnable(this, size), 400);
    }
}
