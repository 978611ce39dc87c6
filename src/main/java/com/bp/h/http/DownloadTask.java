/*
 * Runnable form of FileDownloader that AsyncHttp.download queues on its thread pool.
 */
package com.bp.h.http;

import android.content.Context;
import android.text.TextUtils;

import com.bp.util2.DeviceInfo;

import java.io.File;

public final class DownloadTask extends FileDownloader implements Runnable  {
    public DownloadTask(Context context, final String downloadUrl, final File destination, DownloadCallback callback) {
        super(context, downloadUrl, destination, callback);
    }

    @Override
    public void run() {
        // A missing context, destination or url, or no network connection, ends the task with
        // onFailure2. Otherwise FileDownloader.download does the work with the same callback.
        if (mContext == null || mDestination == null || TextUtils.isEmpty(mDownloadUrl)) {
            mCallback.onFailure2();
            return;
        }

        if (DeviceInfo.getInstance().isNetworkConnected()) {
            download(mCallback);
        } else {
            mCallback.onFailure2();
        }
    }
}
