/*
 * Runnable that receives the download's total length: in popup mode it shows the preview popup and
 * sizes its progress range, and in both modes it stores the total as loadProgressMax.
 */
package com.bp.launcher.activity;

import live.wallpaper.t910000812.R;

class PreviewProgressTask implements Runnable {
    final WallpaperDownloadCallback callback;
    final int progress;

    @Override
    public void run() {
        if (!this.callback.showInterstitial) {
            this.callback.activity.previewController.show(this.callback.activity.findViewById(R.id.detail_pre_root));
            this.callback.activity.previewController.setMaxProgress(this.progress);
        }
        // DownloadProgressTask divides by this value and skips its update while it is still 0.
        this.callback.activity.loadProgressMax = this.progress;
    }

    PreviewProgressTask(WallpaperDownloadCallback downloadCallback, int i) {
        this.callback = downloadCallback;
        this.progress = i;
    }
}
