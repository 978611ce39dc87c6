/*
 * Reads the icon view count and queues IconAnimRunnable on rootView, so the icons start filling
 * 400 ms later.
 */
package com.bp.clean.boostclean;

class IconLoadStarter implements Runnable {
    final BoostCleanActivity activity;

    IconLoadStarter(BoostCleanActivity boostCleanActivity) {
        activity = boostCleanActivity;
    }

    @Override
    public void run() {
        int size = activity.iconViews.size();
        // The count is taken now, so views added during the 400 ms wait are not included.
        activity.rootView.postDelayed(new IconAnimRunnable(this, size), 400);
    }
}
