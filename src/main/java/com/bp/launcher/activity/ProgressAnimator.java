/*
 * Counts the activity's unlockCount up by one every 20 ms until it reaches 100, showing each
 * value. Starting from 0, that takes 100 steps, about two seconds, and ends with a final update to
 * 100.
 */
package com.bp.launcher.activity;

class ProgressAnimator implements Runnable {

    final WallpaperDetailActivity activity;

    ProgressAnimator(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.unlockCount < 100) {
            activity.unlockCount++;
            activity.updateLoadingProgress(activity.unlockCount);
            activity.mHandler.postDelayed(this, 20L);
        } else {
            activity.updateLoadingProgress(100);
        }
    }
}
