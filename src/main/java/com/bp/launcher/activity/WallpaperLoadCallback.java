/*
 * Receives bitmap load results for the static wallpaper screen and moves both outcomes onto its UI
 * thread: ShowBitmapRunnable with the bitmap on success, LoadFailureRunnable on failure.
 */
package com.bp.launcher.activity;

import android.graphics.Bitmap;

import com.bp.listener.BitmapLoadListener;

class WallpaperLoadCallback implements BitmapLoadListener {

    final StaticWallpaperActivity activity;

    WallpaperLoadCallback(StaticWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        activity.runOnUiThread(new ShowBitmapRunnable(this, bitmap));
    }

    @Override
    public void onLoadFailed() {
        activity.runOnUiThread(new LoadFailureRunnable(this));
    }
}
