package com.bp.resource;

import com.bp.h.http.DownloadCallback;
import com.bp.util.Logger;
import com.bp.util.ZipUtils;

import java.io.File;

/**
 * Download callback that unpacks the finished zip into the output directory, then deletes the zip
 * whether unzipping worked or not.
 */
class UnzipListener implements DownloadCallback {
    final IconResourceManager owner;
    final File outputDir;
    final File zipFile;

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
        // The trailing separator is appended because the unzip call expects a directory path
        // ending in one.
        if (ZipUtils.unzip(this.zipFile.getAbsolutePath(), this.outputDir.getAbsolutePath() + File.separator)) {
            Logger.logInfo("unzip finish !");
        } else {
            Logger.logInfo("unzip failed !");
        }
        // The zip is removed even after a failed unzip, so the next attempt downloads it again
        // instead of reusing a bad archive.
        this.zipFile.delete();
    }

    @Override
    public void onSuccess2(String str) {
        Logger.logInfo("on start");
    }

    @Override
    public void onProgress2(long j, long j2, int i, String str, String str2) {
        double d = (double) j;
        double d2 = (double) j2;
        Double.isNaN(d);
        Double.isNaN(d2);
        Logger.logInfo("progress: = " + (d / d2));
    }
}
