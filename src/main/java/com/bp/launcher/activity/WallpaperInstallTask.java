/*
 * Handles a cached archive on the UI thread, doing the same work as
 * WallpaperDownloadCallback.onSuccess: closes the preview popup when that display is in use,
 * writes the stream to the fixed archive path, unzips it into resourceDir and reloads the scene.
 */
package com.bp.launcher.activity;

import com.bp.BpApplication;
import com.bp.util.ObjectUtil;
import com.bp.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

class WallpaperInstallTask implements Runnable {
    final WallpaperDownloadCallback downloadCallback;
    final InputStream inputStream;

    @Override
    public void run() {
        // Only the popup display is dismissed; the progress-bar display is left as it is.
        if (!this.downloadCallback.showInterstitial) {
            this.downloadCallback.activity.previewController.dismiss();
        }
        String path = BpApplication.dataPath + "/wallpaper.lwp";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        ObjectUtil.saveStreamToFile(this.inputStream, path);
        ZipUtils.unzip(path, this.downloadCallback.activity.resourceDir);
        this.downloadCallback.activity.reloadWallpaperScene();
    }

    WallpaperInstallTask(WallpaperDownloadCallback downloadCallback, InputStream inputStream) {
        this.downloadCallback = downloadCallback;
        this.inputStream = inputStream;
    }
}
