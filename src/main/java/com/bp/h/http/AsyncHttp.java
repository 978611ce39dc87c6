/*
 * Sends HTTP GET and JSON POST requests on shared static AsyncHttpClient instances and starts file
 * downloads on a three-thread pool, returning each as a Cancellable. Each request method first
 * calls configure and swaps a null callback for HttpCallback.NO_OP. It sends only when the url is
 * non-empty and DeviceInfo reports a network connection; otherwise it calls onFailure2 at once and
 * wraps a null handle. Responses flow through CallbackResponseHandler, which logs them and turns
 * them into onSuccess2, onFailure2 and onProgress2 calls on the HttpCallback.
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

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AsyncHttp {
    /**
     * Shared by post and the get overloads without headers; it is the only client that configure
     * gives a timeout.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Used only by the get overloads that take headers. Headers added to it are not removed here,
     * so they stay on it for later requests through those overloads.
     */
    private static AsyncHttpClient headerClient = new AsyncHttpClient();
    /**
     * Runs the DownloadTask instances queued by download; with three threads, a fourth download
     * waits until one of the first three finishes.
     */
    private static final Executor executor = Executors.newFixedThreadPool(3);

    private static boolean initialized = false;

    /**
     * Sets the 180000 ms (three minute) timeout on client once per process; after that the flag
     * makes every later call skip it.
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

    private static class RequestHandleWrapper implements Cancellable {
        private final RequestHandle handle;

        RequestHandleWrapper(RequestHandle handle) {
            this.handle = handle;
        }

        /**
         * Ignores interrupt and always cancels with true. A null handle, left when the request was
         * never sent, makes this do nothing.
         */
        @Override
        public void cancel(boolean interrupt) {
            if (handle != null) {
                handle.cancel(true);
            }
        }
    }

    private static class DownloadHandle implements Cancellable {
        private final DownloadTask task;

        DownloadHandle(DownloadTask task) {
            this.task = task;
        }

        /**
         * Delegates to DownloadTask.cancel, inherited from FileDownloader; interrupt is ignored.
         */
        @Override
        public void cancel(boolean interrupt) {
            if (task != null) {
                task.cancel();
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
            CallbackResponseHandler responseHandler = new CallbackResponseHandler(callback);
            handle = client.get(context, url, params, responseHandler);
        } else {
            // Runs before the method returns, so the callback can fire before the caller holds the
            // Cancellable.
            callback.onFailure2();
        }

        // Logged whether or not the request was sent.
        Log.d("http", "url:" + url + "\n");
        return new RequestHandleWrapper(handle);
    }

    public static Cancellable get(String url, Map<String, String> headers, ApiRequestParams params, HttpCallback callback) {
        return get(null, url, headers, params, callback);
    }

    public static Cancellable get(Context context, String url, Map<String, String> headers, ApiRequestParams params, HttpCallback callback) {
        configure();
        if (callback == null) {
            callback = HttpCallback.NO_OP;
        }
        RequestHandle handle = null;
        if (!isEmpty(url) && DeviceInfo.getInstance().isNetworkConnected()) {
            CallbackResponseHandler responseHandler = new CallbackResponseHandler(callback);
            // A null or empty map adds nothing, so headers left on headerClient by earlier calls
            // still apply.
            if(headers != null && headers.size() > 0) {
                for(Map.Entry<String, String> entry : headers.entrySet()) {
                    headerClient.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // configure never sets a timeout on headerClient, so it keeps the library default.
            handle = headerClient.get(context, url, params, responseHandler);
        } else {
            callback.onFailure2();
        }

        Log.d("http", "url:" + url + "\n");
        return new RequestHandleWrapper(handle);
    }

    public static Cancellable post(Context context, String url, String body, HttpCallback callback) {
        configure();
        if (callback == null) {
            callback = HttpCallback.NO_OP;
        }
        RequestHandle handle = null;
        if (!isEmpty(url) && DeviceInfo.getInstance().isNetworkConnected()) {
            CallbackResponseHandler responseHandler = new CallbackResponseHandler(callback);
            StringEntity entity = null;
            try {
                // The body is sent encoded as UTF-8 with content type application/json.
                entity = new StringEntity(body, "application/json", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.d("http", "url:" + url + "\nbody:" + body);
            handle = client.post(context, url, entity, "application/json", responseHandler);
        } else {
            callback.onFailure2();
        }
        return new RequestHandleWrapper(handle);
    }

    public static Cancellable download(String url, File destination, DownloadCallback callback) {
        // Uses the application context from AppContext, not a caller's context. The url and
        // network checks are not done here; DownloadTask.run does them on a pool thread.
        DownloadTask task = new DownloadTask(AppContext.getContext(), url, destination, callback);
        executor.execute(task);
        // Returned right after queuing, possibly before the task has started.
        return new DownloadHandle(task);
    }

    private static class CallbackResponseHandler extends AsyncHttpResponseHandler {
        private final HttpCallback callback;

        /**
         * Returning false keeps the library from treating this handler as synchronous.
         */
        @Override
        public boolean getUseSynchronousMode() {
            return false;
        }

        public CallbackResponseHandler(HttpCallback callback) {
            this.callback = callback == null ? HttpCallback.NO_OP : callback;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A null or empty body on a success status is reported as onFailure2, not onSuccess2.
            if (responseBody != null && responseBody.length > 0) {
                // Decoded with the platform default charset.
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
            // Status 200 and 302 are only logged. The callback gets no onFailure2 for them, so
            // a caller waiting on the outcome hears nothing.
            if (statusCode != 200 && statusCode != 302) {
                Log.i("http", "code = " + statusCode);
                callback.onFailure2();
            }

            // Built and logged for every failure, including the 200 and 302 cases skipped above.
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
            // Gives a percentage only while the transfer is partial: 512 of 2048 bytes gives 25.
            // Both 2048 of 2048 and a total of zero or less give 0.
            if (totalSize > bytesWritten && totalSize != 0) {
                progress = (int) (bytesWritten * 100 / totalSize);
            }
            // Called on every progress event, including with 0 once the transfer completes.
            callback.onProgress2(progress);
        }
    }
}
