/*
 * UI-thread task run after a wallpaper was set: it hides the loading overlay first and then calls
 * the activity's onSetWallpaperSuccess.
 */
package com.bp.activity;

import android.view.View;

class SetWallpaperSuccessRunnable implements Runnable {
    final SetWallpaperCallback target;

    SetWallpaperSuccessRunnable(SetWallpaperCallback callback) {
        this.target = callback;
    }
    
            @Override
            public void run() {
                target.parent.activity.loadingLayout.setVisibility(View.GONE);
                target.parent.activity.onSetWallpaperSuccess();
            }

}
