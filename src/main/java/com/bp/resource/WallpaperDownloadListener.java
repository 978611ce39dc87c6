/*
 * Receives a wallpaper package download. The stream, fresh or cached, is saved and unzipped into
 * savePath, and slow successes and failures are tracked with their elapsed time.
 */
package com.bp.resource;

import com.bp.request.AssetDownloader;
import com.bp.util.EventTracker;
import com.bp.util.Logger;

import java.io.InputStream;

class WallpaperDownloadListener implements AssetDownloader.DownloadListener {
    /**
     * Start time in milliseconds, recorded when the length is reported.
     */
    private long downLoadSuccess;
    private int mfileLength;
    final WallpaperProvider provider;
    final String savePath;

    WallpaperDownloadListener(WallpaperProvider provider, String savePath) {
        this.provider = provider;
        this.savePath = savePath;
    }

    @Override
    public void onSuccess(InputStream stream) {
        // The elapsed time is measured from onLength; if that never ran, downLoadSuccess is 0
        // and the cost is the full epoch time.
        this.provider.saveAndUnzip(this.savePath, stream);
        long cost = System.currentTimeMillis() - this.downLoadSuccess;
        // Only successes slower than 3000 ms are tracked; a cached stream is never timed.
        if (cost > 3000) {
            EventTracker.trackEvent("monitor", "lwp_download_time", "success", cost);
        }
    }

    @Override
    public void onCached(InputStream stream) {
        this.provider.saveAndUnzip(this.savePath, stream);
    }

    @Override
    public void onLength(int size) {
        this.mfileLength = size;
        this.downLoadSuccess = System.currentTimeMillis();
    }

    @Override
    public void onProgress(int current) {
        // Progress is logged as a percentage only once a nonzero length is known. Multiplying by
        // 100L keeps the product in long, so 1500 of 6000 bytes logs 25.
        if (this.mfileLength != 0) {
            Logger.logDebug("Downloading progress -->" + ((current * 100L) / this.mfileLength) + "% | ");
        }
    }

    @Override
    public void onFailure() {
        EventTracker.trackEvent("monitor", "lwp_download_time", "fail", System.currentTimeMillis() - this.downLoadSuccess);
    }

    @Override
    public void onError() {
    }
}
