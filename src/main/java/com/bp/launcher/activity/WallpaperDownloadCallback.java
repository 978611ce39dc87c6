/*
 * Receives download events for a wallpaper archive and moves each onto the right thread. Length
 * and progress become UI-thread tasks, and the archive is written to a fixed file, unzipped into
 * resourceDir and the scene reloaded. showInterstitial chooses between the preview popup and the
 * activity's progress bar. Failure and error are ignored.
 */
package com.bp.launcher.activity;

import com.bp.BpApplication;
import com.bp.request.AssetDownloader;
import com.bp.util.ObjectUtil;
import com.bp.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

class WallpaperDownloadCallback implements AssetDownloader.DownloadListener {
    final WallpaperDetailActivity activity;
    final boolean showInterstitial;

    @Override
    public void onFailure() {
    }

    /**
     * Called on the download worker. It unpacks the archive off the UI thread, whereas
     * onCached does the same work on the UI thread.
     */
    @Override
    public void onSuccess(InputStream inputStream) {
        // In progress-bar mode, the delayed reveal is scheduled before unpacking starts.
        if (this.showInterstitial) {
            this.activity.scheduleDelayedReveal();
        }

        // Any earlier archive at this fixed path is deleted first, so the stream is written to a
        // fresh file.
        String path = BpApplication.dataPath + "/wallpaper.lwp";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        ObjectUtil.saveStreamToFile(inputStream, path);
        ZipUtils.unzip(path, this.activity.resourceDir);
        this.activity.reloadWallpaperScene();

    }

    @Override
    public void onError() {
    }

    @Override
    public void onCached(InputStream inputStream) {
        this.activity.runOnUiThread(new WallpaperInstallTask(this, inputStream));
    }

    @Override
    public void onProgress(int percent) {
        this.activity.runOnUiThread(new DownloadProgressTask(this, percent));
    }

    @Override
    public void onLength(int max) {
        this.activity.runOnUiThread(new PreviewProgressTask(this, max));
    }

    WallpaperDownloadCallback(WallpaperDetailActivity detailActivity, boolean showInterstitial) {
        this.activity = detailActivity;
        this.showInterstitial = showInterstitial;
    }
}
