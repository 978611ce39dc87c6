/*
 * Download callback for series zips: when the download completes it unpacks the zip into the
 * output folder, logs whether that worked and deletes the zip. Failure and cancel do nothing, and
 * success and progress only log.
 */
package com.bp.resource;

import com.bp.h.http.DownloadCallback;
import com.bp.util.Logger;
import com.bp.util.ZipUtils;

import java.io.File;

class UnzipListener implements DownloadCallback {
    final IconResourceManager owner;
    final File outputDir;
    final File zipFile;

    /**
     * The second argument is the zip file and the third is the output folder, matching the order
     * in startResourceDownload.
     */
    UnzipListener(IconResourceManager iconResourceManager, File file, File file2) {
        this.owner = iconResourceManager;
        this.zipFile = file;
        this.outputDir = file2;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure2() {
    }

    @Override
    public void onComplete() {
        if (ZipUtils.unzip(this.zipFile.getAbsolutePath(), this.outputDir.getAbsolutePath() + File.separator)) {
            Logger.logInfo("unzip finish !");
        } else {
            Logger.logInfo("unzip failed !");
        }
        // The zip is deleted whether or not unpacking succeeded, so a failed unpack needs a fresh
        // download.
        this.zipFile.delete();
    }

    @Override
    public void onSuccess2(String result) {
        Logger.logInfo("on start");
    }

    @Override
    public void onProgress2(long downloadedSize, long fileSize, int progress, String destination, String url) {
        Logger.logInfo("progress: = " + ((double) downloadedSize / fileSize));
    }
}
