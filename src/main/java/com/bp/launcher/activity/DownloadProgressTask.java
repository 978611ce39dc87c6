/*
 * Runnable that pushes one download progress value to the display the owning callback uses: the
 * preview popup, or the activity's progress bar scaled to a percentage.
 */
package com.bp.launcher.activity;

class DownloadProgressTask implements Runnable {
    final WallpaperDownloadCallback callback;
    final int progress;

    @Override
    public void run() {
        if (!this.callback.showInterstitial) {
            this.callback.activity.previewController.setProgress(this.progress);
        } else if (this.callback.activity.loadProgressMax > 0 && this.callback.showInterstitial) {
            // Scaled against loadProgressMax from PreviewProgressTask, and skipped while that is
            // still 0; e.g. progress 512 with max 2048 gives 51200 / 2048 = 25, and integer
            // division turns 511 into 24.
            this.callback.activity.updateLoadingProgress(this.progress * 100 / this.callback.activity.loadProgressMax);
        }
    }

    DownloadProgressTask(WallpaperDownloadCallback downloadCallback, int i) {
        this.callback = downloadCallback;
        this.progress = i;
    }
}
