/*
 * Download callback for guide pictures that only logs the start, the progress as a fraction, and
 * failure; cancel and completion do nothing.
 */
package com.bp.resource;

import com.bp.h.http.DownloadCallback;
import com.bp.util.Logger;

class GuideDownloadListener implements DownloadCallback {
    final WallpaperProvider provider;

    GuideDownloadListener(WallpaperProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess2(String content) {
        Logger.logInfo("on start");
    }

    @Override
    public void onProgress2(long current, long total, int range, String filePath, String url) {
        // Divides current by total as doubles, so 512 of 2048 logs 0.25; a total of 0 gives NaN or
        // infinity rather than an exception.
        double data = ((double) current) / ((double) total);
        Logger.logInfo("progress: = " + data);
    }

    @Override
    public void onFailure2() {
        Logger.logError("download fail");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
    }
}
