/*
 * Download callback used by ThemePreviewManager.removeFailed for preview pictures. It only logs
 * the start and the progress fraction, and ignores failure, cancel and completion. The manager
 * judges each picture by whether its file exists after the download call.
 */
package com.bp.resource;

import com.bp.h.http.DownloadCallback;
import com.bp.util.Logger;

class PreviewIconDownloadListener implements DownloadCallback {
    PreviewIconDownloadListener(ThemePreviewManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess2(String url) {
        Logger.logInfo("on start");
    }

    @Override
    public void onProgress2(long current, long total, int percent, String url, String path) {
        // Both values are widened to double before dividing, so 512 of 1024 logs 0.5 instead of
        // the 0 that integer division would give.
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

    @Override
    public void onComplete() {
    }

    final ThemePreviewManager owner;
}
