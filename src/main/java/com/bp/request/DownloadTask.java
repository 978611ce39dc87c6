/*
 * Runnable that downloadAsync starts on a new thread, so every listener callback here runs on that
 * worker thread. It reads the downloader's package-private diskCache and fallbackDir: with no
 * cache it writes to a file under fallbackDir named by the hash key; otherwise it writes through a
 * cache editor, commits or aborts, flushes, and reads the stored entry back for onSuccess.
 */
package com.bp.request;

import com.bp.resource.DiskCache;
import com.bp.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DownloadTask implements Runnable {
    final AssetDownloader downloader;
    final String url;
    final AssetDownloader.DownloadListener listener;

    DownloadTask(AssetDownloader downloader, String url, AssetDownloader.DownloadListener listener) {
        this.downloader = downloader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String key = downloader.hashKey(url);
            if (downloader.diskCache == null) {
                // With a null listener the file is still created empty but nothing is fetched.
                File file = new File(downloader.fallbackDir, key);

                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                FileOutputStream outputStream = new FileOutputStream(file);
                if (listener != null) {
                    if (downloader.fetchToStream(url, outputStream, listener)) {
                        FileInputStream inputStream = new FileInputStream(file);
                        listener.onSuccess(inputStream);
                    } else {
                        listener.onFailure();
                    }
                }
                return;
            }
            // A null editor skips the fetch, but an existing entry can still reach onSuccess
            // through the get below.
            DiskCache.Editor editor = downloader.diskCache.edit(key);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                if (listener != null) {


                    if (downloader.fetchToStream(url, outputStream, listener)) {
                        Logger.logDebug(" down load true");
                        editor.commit();
                    } else {
                        // fetchToStream has already called onError before this onFailure.
                        listener.onFailure();
                        editor.abort();
                    }
                }
            }
            // Flushing before get makes the committed entry readable here.
            downloader.diskCache.flush();
            DiskCache.Snapshot snapshot = downloader.diskCache.get(key);
            if (snapshot != null && listener != null) {
                InputStream inputStream = snapshot.getInputStream(0);
                if (inputStream != null) {
                    listener.onSuccess(inputStream);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
