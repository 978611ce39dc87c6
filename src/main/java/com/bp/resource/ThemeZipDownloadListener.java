/*
 * Download callback for a theme icon archive. When the download completes it unzips the archive
 * into the target directory, with a trailing separator added, and then deletes the archive. The
 * start and the progress fraction are only logged, and failure and cancel are ignored. Whether
 * icons were installed is judged afterwards by ThemePreviewManager from the directory's contents.
 */
package com.bp.resource;

import com.bp.h.http.DownloadCallback;
import com.bp.util.Logger;
import com.bp.util.ZipUtils;

import java.io.File;

class ThemeZipDownloadListener implements DownloadCallback {
    ThemeZipDownloadListener(ThemePreviewManager owner, File file, File targetDir) {
        super();
        this.owner = owner;
        this.file = file;
        this.targetDir = targetDir;
    }

    @Override
    public void onSuccess2(String url) {
        Logger.logInfo("on start");
    }

    @Override
    public void onComplete() {

        // ZipUtils.unzip reports success as a boolean, and the result is only logged, so a failed
        // unzip leaves the target directory empty or partial.
        if(ZipUtils.unzip(this.file.getAbsolutePath(), this.targetDir.getAbsolutePath() + File.separator)) {
            Logger.logInfo("unzip finish !");
        } else {
            Logger.logInfo("unzip failed !");
        }

        // The archive is deleted whether or not the unzip worked, so a failed unzip means
        // downloading it again next time.
        this.file.delete();
    }

    @Override
    public void onProgress2(long current, long total, int percent, String url, String path) {
        // Dividing as doubles gives a fraction such as 0.25 for 256 of 1024 rather than an integer
        // 0.
        double done = current;
        double all = total;
        Logger.logInfo("progress: = " + done / all);
    }

    @Override
    public void onFailure2() {
    }

    @Override
    public void onCancel() {
    }

    final ThemePreviewManager owner;
    final File file;
    final File targetDir;
}
