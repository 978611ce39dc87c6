/*
 * Do-nothing DownloadCallback behind DownloadCallback.NO_OP: each of its five methods ignores its
 * arguments and returns at once.
 */
package com.bp.h.http;

final class EmptyCallback implements DownloadCallback {
    @Override
    public void onProgress2(long fileSize, long downloadedSize, int progress,
                            String destination, String url) {
    }

    @Override
    public void onSuccess2(String result) {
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
}
