/*
 * Background task that fills a WallpaperDownloader's local directory. For a wallpaper bundled with
 * the app, it opens the asset named after the last path part of resPath and hands the stream to
 * unzipStream. Otherwise, or when that asset cannot be opened, it starts the network download.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

import java.io.IOException;
import java.io.InputStream;

class AssetDownloadRunnable implements Runnable {
    final WallpaperDownloader downloader;

    AssetDownloadRunnable(WallpaperDownloader downloader) {
        this.downloader = downloader;
    }
    
        @Override
        public void run() {
            Logger.logDebug("Start Download -->" + downloader.resPath);
            try {
                if (downloader.fromAssets) {
                    try {
                        InputStream inputStream = BpApplication.getApplication()
                                .getAssets().open(ObjectUtil.getFileName(this.downloader.resPath));
                        this.downloader.unzipStream(inputStream);
                    }catch (IOException e) {
                        e.printStackTrace();
                        // Falling back here still lets a wallpaper flagged as bundled be fetched
                        // when its asset is absent.
                        this.downloader.downloadFromNetwork();
                    }
                } else {
                    this.downloader.downloadFromNetwork();
                }
            } catch (Exception e) {
                // Other exceptions are only printed, so the downloader keeps whatever state the
                // step that ran had set.
                e.printStackTrace();
            }
        }

}
