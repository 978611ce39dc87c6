/*
 * Callbacks through which a file download reports, with NO_OP as a do-nothing default built from
 * EmptyCallback.
 */
package com.bp.h.http;

public interface DownloadCallback {
    DownloadCallback NO_OP = new EmptyCallback();

    void onProgress2(long downloadedSize, long fileSize, int progress,
                     String destination, String url);

    void onSuccess2(String result);

    void onFailure2();

    void onCancel();

    void onComplete();
}
