/*
 * Download callback for preview images in IconResourceManager.removeFailed that only logs: success
 * logs "on start" and progress logs the downloaded fraction, while cancel, completion and failure
 * do nothing.
 */
package com.bp.resource;

import com.bp.h.http.DownloadCallback;
import com.bp.util.Logger;

class ProgressLogListener implements DownloadCallback {
    final IconResourceManager owner;

    ProgressLogListener(IconResourceManager iconResourceManager) {
        this.owner = iconResourceManager;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure2() {
    }

    @Override
    public void onSuccess2(String result) {
        Logger.logInfo("on start");
    }

    @Override
    public void onProgress2(long downloadedSize, long fileSize, int progress, String destination, String url) {
        // Double division gives a fraction from 0 to 1, e.g. 512 of 1024 bytes logs 0.5; a zero
        // fileSize logs Infinity or NaN instead of throwing.
        Logger.logInfo("progress: = " + ((double) downloadedSize / fileSize));
    }
}
