/*
 * Blocking twin of AsyncHttp: GET and JSON POST go through SyncHttpClient, which runs each request
 * on the calling thread, so callbacks fire before get or post returns. As in AsyncHttp, configure
 * runs first and a null callback becomes HttpCallback.NO_OP. A request is sent only for a
 * non-empty url with a network connection; otherwise onFailure2 runs at once.
 * SyncCallbackResponseHandler logs responses and maps them onto the HttpCallback, and a call on
 * the main thread blocks it for the whole request.
 */
package com.bp.h.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bp.util2.AppContext;
import com.bp.util2.ApiRequestParams;
import com.bp.util2.Cancellable;
import com.bp.util2.DeviceInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SyncHttp {
    /**
     * Used by get and post; it is the only client that gets the timeout from configure.
     */
    private static AsyncHttpClient client = new SyncHttpClient();
    private static AsyncHttpClient headerClient = new SyncHttpClient();
    private static final Executor executor = Executors.newFixedThreadPool(3);

    private static boolean initialized = false;

    /**
     * Sets a 180000 ms timeout on client the first time any request method runs; the flag makes
     * later calls skip it.
     */
    private static void configure() {
        if (!initialized) {
            initialized = true;
            client.setTimeout(180000);
        }
    }

    private static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    private static class SyncRequestHandleWrapper implements Cancellable {
        private final RequestHandle handle;

        SyncRequestHandleWrapper(RequestHandle handle) {
            this.handle = handle;
        }

        /**
         * Always cancels with true, whatever interrupt is. With SyncHttpClient the request has
         * already finished by the time the caller gets this handle.
         */
        @Override
        public void cancel(boolean interrupt) {
            if (handle != null) {
                handle.cancel(true);
            }
        }
    }

    public static Cancellable get(String url, ApiRequestParams params, HttpCallback callback) {
        return get(null, url, params, callback);
    }

    public static Cancellable get(Context context, String url, ApiRequestParams params, HttpCallback callback) {
        configure();
        if (callback == null) {
            callback = HttpCallback.NO_OP;
        }
        RequestHandle handle = null;
        if (!isEmpty(url) && DeviceInfo.getInstance().isNetworkConnected()) {
            SyncCallbackResponseHandler responseHandler = new SyncCallbackResponseHandler(callback);
            handle = client.get(context, url, params, responseHandler);
        } else {
            // Reported before the method returns. The wrapper then holds a null handle, so its
            // cancel does nothing.
            callback.onFailure2();
        }

        Log.d("http", "url:" + url + "\n");
        return new SyncRequestHandleWrapper(handle);
    }

    public static Cancellable post(Context context, String url, String body, HttpCallback callback) {
        configure();
        if (callback == null) {
            callback = HttpCallback.NO_OP;
        }
        RequestHandle handle = null;
        if (!isEmpty(url) && DeviceInfo.getInstance().isNetworkConnected()) {
            SyncCallbackResponseHandler responseHandler = new SyncCallbackResponseHandler(callback);
            StringEntity entity = null;
            try {
                // The body is sent encoded as UTF-8 with content type application/json.
                entity = new StringEntity(body, "application/json", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.d("http", "url:" + url + "\nbody:" + body);
            // Blocks until the response handler has run.
            handle = client.post(context, url, entity, "application/json", responseHandler);
        } else {
            callback.onFailure2();
        }
        return new SyncRequestHandleWrapper(handle);
    }

    /**
     * Builds a plain FileDownloader and calls run on the current thread, so the call blocks until
     * run returns. DownloadTask's context, url and network checks are not applied, and no
     * Cancellable is returned.
     */
    public static void download(String url, final File destination, DownloadCallback callback) {
        FileDownloader fileDownloader = new FileDownloader(AppContext.getContext(), url, destination, callback);
        fileDownloader.run();
    }

    private static class SyncCallbackResponseHandler extends AsyncHttpResponseHandler {
        private final HttpCallback callback;

        /**
         * Reports synchronous mode, matching super(true), so the library calls the handler methods
         * directly on the requesting thread instead of posting them to a Handler.
         */
        @Override
        public boolean getUseSynchronousMode() {
            return true;
        }

        public SyncCallbackResponseHandler(HttpCallback callback) {
            super(true);
            this.callback = callback == null ? HttpCallback.NO_OP : callback;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A null or empty body counts as failure even on a success status; the text is decoded
            // with the platform default charset.
            if (responseBody != null && responseBody.length > 0) {
                String text = new String(responseBody);

                StringBuilder log = new StringBuilder();
                log.append("http success:\n");
                log.append("code=");
                log.append(statusCode);
                log.append("\n");
                log.append("headers=\n");
                if (headers != null) {
                    for (Header header : headers) {
                        log.append(header.getName());
                        log.append("=");
                        log.append(header.getValue());
                        log.append("\n");
                    }
                }
                log.append("result=\n");
                log.append(text);

                Log.d("http", log.toString());

                callback.onSuccess2(text);
            } else {
                callback.onFailure2();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Status codes 200 and 302 are logged without notifying the callback.
            if (statusCode != 200 && statusCode != 302) {
                Log.i("http", "code = " + statusCode);
                callback.onFailure2();
            }

            // The failure log is written for every status, including 200 and 302.
            StringBuilder log = new StringBuilder();
            log.append("http fail:\n");
            log.append("code=");
            log.append(statusCode);
            log.append("\n");
            log.append("headers=\n");
            if (headers != null) {
                for (Header header : headers) {
                    log.append(header.getName());
                    log.append("=");
                    log.append(header.getValue());
                    log.append("\n");
                }
            }
            log.append("error-message=\n");
            if (responseBody != null) {
                log.append(new String(responseBody));
            }

            Log.e("http", log.toString());
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            super.onProgress(bytesWritten, totalSize);
            int progress = 0;
            // Gives an integer percentage of a partial transfer: 300 of 1200 bytes gives 25. A
            // finished transfer, or a total of zero or less, leaves 0.
            if (totalSize > bytesWritten && totalSize != 0) {
                progress = (int) (bytesWritten * 100 / totalSize);
            }
            callback.onProgress2(progress);
        }
    }
}
