package com.bp.activity;

/**
 * Runs after the first layout pass: sizes the carousel to the content area, then loads the
 * wallpaper list into it.
 */
class LayoutRunnable implements Runnable {
    final ActMainActivity activity;

    LayoutRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentWidth = activity.contentLayout.getWidth();
        activity.contentHeight = activity.contentLayout.getHeight();
        activity.initBannerList();
        activity.layoutWallpaperViews();
        activity.resumeWallpaperManager();
    }
}
