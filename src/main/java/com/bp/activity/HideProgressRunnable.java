/*
 * UI-thread task that hides the activity's loading overlay after a wallpaper could not be set,
 * reaching the activity through the callback's parent runnable.
 */
package com.bp.activity;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final SetWallpaperCallback target;

    HideProgressRunnable(SetWallpaperCallback callback) {
        this.target = callback;
    }
    
                    @Override
                    public void run() {
                        target.parent.activity.loadingLayout.setVisibility(View.GONE);
                    }

}
