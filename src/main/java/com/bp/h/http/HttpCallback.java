package com.bp.h.http;

/**
 * Result of one AsyncHttp / SyncHttp request: the response body on success, a failure without
 * detail otherwise, and the upload progress in percent while the request is under way.
 */
public abstract class HttpCallback {
    /**
     * Shared callback that ignores every event; AsyncHttp and SyncHttp use it for a null callback.
     */
    public static final HttpCallback NO_OP = new HttpCallback() {
        @Override
        public void onSuccess2(String result) {
        }

        @Override
        public void onFailure2() {
        }
    };

    /**
     * The response body of a successful request; it is never empty.
     */
    public abstract void onSuccess2(String result);

    /**
     * No network, an empty url, an HTTP error or an empty body.
     */
    public abstract void onFailure2();

    /**
     * Progress of the request in percent; most callbacks ignore it.
     */
    public void onProgress2(int progress) {
    }
}
