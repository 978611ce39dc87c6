/*
 * Smoothly scrolls the activity's banner RecyclerView back to its first position.
 */
package com.bp.activity;

class ScrollToTopRunnable implements Runnable {
    final ActMainActivity activity;

    ScrollToTopRunnable(ActMainActivity activity) {
        this.activity = activity;
    }
    
        @Override
        public void run() {
            activity.bannerRecycler.smoothScrollToPosition(0);
        }

}
