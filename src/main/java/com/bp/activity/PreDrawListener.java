package com.bp.activity;

import android.view.ViewTreeObserver;

/**
 * First start only: once the carousel is drawn, it slides to the second wallpaper and back
 * (ScrollToTopRunnable), to show that there are more. Runs once.
 */
class PreDrawListener implements ViewTreeObserver.OnDrawListener {
    final ActMainActivity activity;

    PreDrawListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw() {
        // A draw listener cannot be removed while the tree is drawing, so the work is posted.
        activity.bannerRecycler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.drawListener != PreDrawListener.this) {
                    return;
                }
                activity.bannerRecycler.getViewTreeObserver().removeOnDrawListener(PreDrawListener.this);
                activity.drawListener = null;
                activity.skipSelect = true;
                activity.bannerRecycler.smoothScrollToPosition(1);
            }
        });
    }
}
