/*
 * Shows a loaded wallpaper in the owning activity: dismisses the loading dialog, stores the bitmap
 * in wallpaperBitmap, sets it on the preview image and makes the apply button visible.
 */
package com.bp.launcher.activity;

import android.view.View;
import android.graphics.Bitmap;

class ShowBitmapRunnable implements Runnable {
    final Bitmap bitmap;
    final WallpaperLoadCallback owner;

    ShowBitmapRunnable(WallpaperLoadCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.owner.activity.dismissLoading();
        this.owner.activity.wallpaperBitmap = this.bitmap;
        this.owner.activity.previewImage.setImageBitmap(this.bitmap);
        this.owner.activity.applyButton.setVisibility(View.VISIBLE);
    }
}
