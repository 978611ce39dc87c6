package com.bp.h.http;

import android.content.Context;

import com.bp.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into a file on the calling thread and reports start, progress, completion,
 * failure or cancellation to its DownloadCallback. A failed or cancelled download leaves no file.
 */
public class FileDownloader implements Runnable {
    protected final Context mContext;
    protected final String mDownloadUrl;
    protected final File mDestination;
    protected final DownloadCallback mCallback;
    private volatile boolean cancelled;

    public FileDownloader(Context context, String downloadUrl, File destination, DownloadCallback callback) {
        this.mContext = context;
        this.mDownloadUrl = downloadUrl;
        this.mDestination = destination;
        this.mCallback = callback == null ? DownloadCallback.NO_OP : callback;
    }

    @Override
    public void run() {
        download(mCallback);
    }

    /**
     * Stops a running download after its current block; the callback then gets onCancel.
     */
    public void cancel() {
        cancelled = true;
    }

    protected void download(DownloadCallback callback) {
        HttpURLConnection connection = null;
        callback.onSuccess2(mDownloadUrl);
        try {
            connection = (HttpURLConnection) new URL(mDownloadUrl).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                Logger.logInfo("download " + mDownloadUrl + " code = " + code);
                callback.onFailure2();
                return;
            }
            File parent = mDestination.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(mDestination)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress2(done, total, percent, mDestination.getAbsolutePath(), mDownloadUrl);
                    }
                }
            }
            if (cancelled) {
                mDestination.delete();
                callback.onCancel();
                return;
            }
            callback.onComplete();
        } catch (IOException e) {
            Logger.logException(e);
            mDestination.delete();
            callback.onFailure2();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
