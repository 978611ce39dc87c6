/*
 * Receives network download events for one WallpaperDownloader. The reported length is stored on
 * the downloader and starts the timer. Progress chunks become percentages pushed to the
 * downloader's listener, and a finished or cached stream is handed to unzipStream. Slow successes
 * and all failures are reported as timing events.
 */
package com.bp.activity;

import com.bp.request.AssetDownloader;
import com.bp.util.EventTracker;
import com.bp.util.Logger;

import java.io.InputStream;

class DownloadCallback implements AssetDownloader.DownloadListener {
    /**
     * Set in onLength, so durations count from when the size became known.
     */
    private long startTime;
    final WallpaperDownloader downloader;

    DownloadCallback(WallpaperDownloader downloader) {
        this.downloader = downloader;
    }
    
        @Override
        public void onError() {
        }

        @Override
        public void onSuccess(InputStream inputStream) {
            downloader.unzipStream(inputStream);
            long duration = System.currentTimeMillis() - startTime;
            // Only downloads taking over three seconds are logged, e.g. 4200 ms is sent and 2500
            // ms is not.
            if (duration > 3000) {
                EventTracker.trackEvent("monitor", "lwp_download_time", "success", duration);
            }
        }

        @Override
        public void onCached(InputStream inputStream) {
            // A cached stream is unpacked the same way but is not timed.
            downloader.unzipStream(inputStream);
        }

        @Override
        public void onLength(int size) {
            downloader.contentLength = size;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onProgress(int dataLen) {
            // The zero check skips progress until a length has arrived, which avoids dividing by
            // zero; e.g. 500000 of 2000000 bytes yields 25.
            if (downloader.callback != null && downloader.contentLength != 0) {
                // long arithmetic keeps the percentage correct for large files
                downloader.progress = (int) (dataLen * 100L / downloader.contentLength);
                Logger.logDebug("Downloading progress -->" + downloader.progress + "% | " + downloader.resPath);
                downloader.callback.onProgress(downloader.progress);
            }
        }

        @Override
        public void onFailure() {
            EventTracker.trackEvent("monitor", "lwp_download_time", "fail",
                    System.currentTimeMillis() - startTime);
        }

}
