/*
 * Downloads files over HTTP into a disk cache keyed by an MD5 hex of the URL's file name, and
 * hands results to a DownloadListener as InputStreams. getInstance builds one instance whose init
 * opens the DiskCache; if that throws, diskCache stays null and fetches write to plain files under
 * fallbackDir instead. load reports cache hits through onCached and otherwise calls downloadAsync,
 * which starts a DownloadTask thread for misses, while download does the same work on the caller's
 * thread. Every fetch goes through fetchToStream.
 */
package com.bp.request;

import android.content.Context;
import android.os.Environment;

import com.bp.resource.DiskCache;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AssetDownloader {
    /**
     * Null until init opens the cache; DownloadTask reads this and fallbackDir directly to choose
     * its storage path.
     */
    DiskCache diskCache = null;
    private File cacheDir;
    /**
     * Assigned only when DiskCache.open throws, so it is set exactly when diskCache is null.
     */
    File fallbackDir;

    private static AssetDownloader instance;

    public void init(Context context, String dirName) {
        try {
            cacheDir = getDiskDir(context, dirName);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // Entries are read and written only at index 0 everywhere in this class.
            diskCache = DiskCache.open(cacheDir, ObjectUtil.getVersionCode(context), 1, 1024 * 1024 * 100);


        } catch (IOException e) {
            fallbackDir = new File(context.getCacheDir(), "temp");
            e.printStackTrace();
        }
    }

    /**
     * The context and dirName count only on the first call; later calls return the existing
     * instance whatever directory they name.
     */
    public static AssetDownloader getInstance(Context context, String dirName) {
        if (instance == null) {
            instance = new AssetDownloader();
            instance.init(context, dirName);
        }
        return instance;
    }

    /**
     * Uses the external cache dir when storage is mounted or built in and that dir exists; if it
     * is null, uses the internal cache dir, or the files dir if that throws. For "icons" the
     * result is <chosen dir>/icons, not yet created.
     */
    public File getDiskDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() == null) {
                try {
                    cachePath = context.getCacheDir().getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    cachePath = context.getFilesDir().getPath();
                }
            } else {
                cachePath = context.getExternalCacheDir().getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }


    /**
     * Synchronous: the fetch and all callbacks run on the caller's thread, and a cache hit returns
     * early only when a listener is present.
     */
    public void download(String url, DownloadListener listener) {
        Logger.logDebug("download = " +url);
        if (diskCache!=null){
            try {
                DiskCache.Snapshot snapshot = diskCache.get(hashKey(url));
                if (snapshot != null && listener != null){
                    InputStream inputStream = snapshot.getInputStream(0);
                    if (inputStream != null) {
                        listener.onSuccess(inputStream);
                    }
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            String key = hashKey(url);
            if (diskCache == null) {
                // The body goes to a file named by the hash key and is reopened for onSuccess;
                // with a null listener nothing is fetched, though the empty file is still created.
                File file = new File(fallbackDir, key);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                FileOutputStream outputStream = new FileOutputStream(file);
                if (listener != null) {
                    if (fetchToStream(url, outputStream, listener)) {
                        FileInputStream inputStream = new FileInputStream(file);
                        listener.onSuccess(inputStream);
                    } else {
                        listener.onFailure();
                    }
                }
                return;
            }
            // A null editor means no fetch, yet the later get can still hand an existing entry to
            // onSuccess.
            DiskCache.Editor editor = diskCache.edit(key);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                if (listener != null) {

                    if (fetchToStream(url, outputStream, listener)) {
                        Logger.logDebug(" down load true");
                        // fetchToStream returns false only after calling onError, so a failed
                        // fetch gives the listener onError then onFailure.
                        editor.commit();
                    } else {
                        listener.onFailure();
                        editor.abort();
                    }
                }
            }
            diskCache.flush();
            // Success is reported by reading the committed entry back from the cache, not the
            // network stream.
            DiskCache.Snapshot snapshot = diskCache.get(key);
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
    /**
     * A stored entry goes to onCached; an entry with a null stream is removed and refetched;
     * misses and lookup errors go to downloadAsync.
     */
    public void load(String url, DownloadListener listener) {
        if (diskCache == null) {
            downloadAsync(url,listener);
            return;
        }
        try {
           DiskCache.Snapshot snapshot = diskCache.get(hashKey(url));
            if (snapshot != null && listener != null) {
                InputStream inputStream = snapshot.getInputStream(0);
                if (inputStream != null) {
                    listener.onCached(inputStream);
                } else {
                    diskCache.remove(hashKey(url));
                    downloadAsync(url,listener);
                }
            } else {
                downloadAsync(url,listener);
            }

        } catch (IOException e) {
            downloadAsync(url,listener);
            e.printStackTrace();
        }
    }

    /**
     * Cache hits go to onSuccess, not onCached, on the calling thread; misses run DownloadTask on
     * a new thread, so later callbacks come from that thread.
     */
    public void downloadAsync(String url, DownloadListener listener) {
        Logger.logDebug("download = " +url);
        if (diskCache!=null){
            try {
                DiskCache.Snapshot snapshot = diskCache.get(hashKey(url));
                if (snapshot != null && listener != null){
                    InputStream inputStream = snapshot.getInputStream(0);
                    if (inputStream != null) {
                        listener.onSuccess(inputStream);
                    }
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Thread downloadThread = new Thread(new DownloadTask(this, url, listener));
        downloadThread.start();
    }

    /**
     * Copies the body in 8192-byte chunks, reporting Content-Length (-1 if absent) via onLength
     * and the running total via onProgress. Returns true only when the whole body is read.
     */
    final boolean fetchToStream(String url, OutputStream outputStream, DownloadListener listener) {
        HttpURLConnection connection = null;
        InputStream inputStream=null;
        OutputStream outputStreamTem=null;
        try {
            URL url2 = new URL(url);
           connection = (HttpURLConnection) url2.openConnection();
            connection.setRequestProperty("Accept-Encoding", "identity");
            byte[] bytes = new byte[8192];
            int downloaded = 0, count = 0;
            inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
            outputStreamTem = new BufferedOutputStream(outputStream, 8192);
            if (listener != null) {
                try {
                    listener.onLength(connection.getContentLength());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            while ((count = inputStream.read(bytes)) != -1) {
                outputStreamTem.write(bytes, 0, count);
                outputStreamTem.flush();
                // Chunks of 8192 and 3000 bytes report 8192, then 11192.
                downloaded = downloaded < Integer.MAX_VALUE ? downloaded + count : downloaded;
                if (listener != null) {
                    listener.onProgress(downloaded);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Closing the buffered wrapper also closes the caller's outputStream.
            try {
                if (outputStreamTem != null) {
                    outputStreamTem.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Hashes ObjectUtil.getFileName(url), not the whole URL, so URLs giving the same name share an
     * entry. MD5's 16 bytes give a 32-character key; without MD5, the decimal hashCode is used.
     */
    public String hashKey(String url){
        String cacheKey = ObjectUtil.getFileName(url);
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(cacheKey.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(cacheKey.hashCode());
        }
        return cacheKey;
    }

    /**
     * Each byte is masked to 0-255 and padded to two digits: 0x0A becomes "0a", -1 becomes "ff".
     */
    private String toHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Streams passed to onSuccess or onCached are not closed by this class.
     */
    public interface DownloadListener {

        void onSuccess(InputStream inputStream);
        void onFailure();
        void onError();
        void onLength(int contentLength);
        void onProgress(int downloaded);
        void onCached(InputStream inputStream);
    }
}
