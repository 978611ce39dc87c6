/*
 * Download callback for an icon pack archive. On completion it unpacks the zip into the activity's
 * icon directory, reloads the icon files from there and posts IconListRefreshTask to update the
 * UI. Cancel only dismisses the loading dialog, and failure also closes the activity.
 */
package com.bp.launcher.activity;

import com.bp.h.http.DownloadCallback;
import com.bp.util.Logger;
import com.bp.util.ZipUtils;

import java.io.File;

class IconUnzipCallback implements DownloadCallback {
    final IconsActivity activity;
    final File zipFile;

    @Override
    public void onSuccess2(String path) {
        Logger.logInfo("on start");
    }

    @Override
    public void onCancel() {
        this.activity.dismissLoading();
    }

    @Override
    public void onComplete() {
        if (ZipUtils.unzip(this.zipFile.getAbsolutePath(), this.activity.iconsDir.getAbsolutePath() + File.separator)) {
            Logger.logInfo("unzip finish !");
            this.activity.loadIconFiles(this.activity.iconsDir);
            this.activity.runOnUiThread(new IconListRefreshTask(this));
        } else {
            Logger.logInfo("unzip failed !");
        }
        // The archive is deleted whether or not unzipping succeeded, so a failed unzip leaves no
        // archive to retry from.
        this.zipFile.delete();
    }

    @Override
    public void onProgress2(long downloaded, long total, int retry, String path, String fileName) {
        Logger.logInfo("progress: = " + (double) downloaded / (double) total);
    }

    @Override
    public void onFailure2() {
        this.activity.dismissLoading();
        this.activity.finish();
    }

    IconUnzipCallback(IconsActivity iconsActivity, File file) {
        this.activity = iconsActivity;
        this.zipFile = file;
    }
}
