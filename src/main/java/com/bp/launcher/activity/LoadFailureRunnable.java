/*
 * After a wallpaper fails to load, dismisses the owning activity's loading dialog, shows a short
 * failure toast and closes that screen.
 */
package com.bp.launcher.activity;

import android.widget.Toast;

class LoadFailureRunnable implements Runnable {
    final WallpaperLoadCallback owner;

    LoadFailureRunnable(WallpaperLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dismissLoading();
        Toast.makeText(this.owner.activity.getContext(), "Load Wallpaper Failure", Toast.LENGTH_SHORT).show();
        this.owner.activity.finishWithTransition();
    }
}
