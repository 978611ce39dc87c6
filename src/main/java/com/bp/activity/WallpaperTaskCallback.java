package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;

/**
 * Download progress of one live wallpaper. Only the wallpaper now selected shows its progress,
 * and once its files are ready its scene is loaded into the preview.
 */
class WallpaperTaskCallback implements WallpaperDownloader.DownloadListener {
    final ActMainActivity activity;
    final WallpaperModel wallpaper;

    WallpaperTaskCallback(ActMainActivity activity, WallpaperModel wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    private boolean isSelected() {
        return activity.getCurrentWallpaper() == wallpaper;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isSelected() || activity.isFinishing()) {
                    return;
                }
                activity.progressLayout.setVisibility(View.GONE);
                activity.loadLwpPath(wallpaper.task.localDir);
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isSelected()) {
                    return;
                }
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.progressBar.setProgress(progress);
                activity.progressText.setText(progress + "%");
            }
        });
    }
}
