package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;

/**
 * On the UI thread, once the engine shows the selected live wallpaper: the loading view goes and
 * the live preview and the apply or unlock controls show.
 */
class ReplaceEndRunnable implements Runnable {
    final ActMainActivity activity;

    ReplaceEndRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WallpaperModel wallpaper = activity.getCurrentWallpaper();
        if (wallpaper == null) {
            return;
        }
        activity.loadingContainer.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.dynamicShowing = true;
        activity.setSurfaceVisible(true);
        activity.showLevelView(wallpaper);
    }
}
