/*
 * Tracks and fetches one live wallpaper's resource package. Its state is 0 when nothing is
 * unpacked, 1 while a network download runs and 2 once lwp/lwp.xml exists in the local directory.
 * start acts on that state: 0 launches AssetDownloadRunnable, 1 replays the last progress and 2
 * reports success at once. AssetDownloadRunnable tries the bundled asset first and then the
 * network through DownloadCallback. Both paths end in unzipStream, which saves the package,
 * unpacks it and updates the state.
 */
package com.bp.activity;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.clean.util.StreamUtils;
import com.bp.model.WallpaperModel;
import com.bp.util.EventTracker;
import com.bp.util.FileUtils;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.ThreadPoolManager;
import com.bp.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

public class WallpaperDownloader {
    /**
     * Whether the package may ship inside the app's assets; AssetDownloadRunnable reads it.
     */
    boolean fromAssets;
    /**
     * Byte count reported by DownloadCallback.onLength; progress stays unreported while it is 0.
     */
    int contentLength;
    public int state;
    /**
     * Receives progress and success events; while it is null those events are dropped, and
     * clearCallback sets it back to null.
     */
    public DownloadListener callback;
    public int progress;
    public int index;
    public String resPath;
    public String localDir;


    public WallpaperDownloader(int iIndex, WallpaperModel wallpaper) {
        this.index = iIndex;
        this.resPath = wallpaper.resPath;
        this.fromAssets = wallpaper.fromAssets;
        // The folder is named by the cache store's hash of resPath, so each resource path gets its
        // own folder under dataPath.
        this.localDir = BpApplication.dataPath + "/" + BpApplication.cacheStore.hashKey(resPath);
        // Checking in the constructor lets start report an already unpacked wallpaper without any
        // download.
        checkLocalState();
    }

    /**
     * 检查本地存储状态
     */
    private void checkLocalState() {
        if (!TextUtils.isEmpty(localDir)) {
            // The package counts as present only if lwp/lwp.xml exists; a saved archive alone
            // still leaves state 0.
            File file = new File(localDir + "/lwp/lwp.xml");
            if (file.exists()) {
                state = 2;
            } else {
                state = 0;
            }
        }
    }

    final void downloadFromNetwork() {
        // Marked before the download begins, so a repeated start replays progress instead of
        // downloading again.
        this.state = 1;
        BpApplication.cacheStore.download(this.resPath, new DownloadCallback(this));
    }

    public void start() {
        // Any other state value does nothing.
        switch (state) {
            case 0:
                ThreadPoolManager.getExecutor().execute(new AssetDownloadRunnable(this));
                break;
            case 1:
                if (callback != null) {
                    callback.onProgress(progress);
                }
                break;
            case 2:
                // Set before reporting, so progress reads as finished even when nothing was
                // downloaded in this session.
                progress = 100;
                if (callback != null) {
                    Logger.logDebug("Download Success-->" + resPath);
                    callback.onSuccess();
                }
                break;
        }
    }

    public void clearCallback() {
        this.callback = null;
    }

    public interface DownloadListener {
        void onSuccess();

        void onProgress(int progress);
    }

    final void unzipStream(InputStream input) {
        try {
            String saveZipPath = this.localDir + File.separator + "wallpaper.lwp";

            Logger.logInfo( "zip to file!!!");
            // An existing wallpaper.lwp is reused and the stream is not read; the stream is still
            // closed in finally.
            if (!(new File(saveZipPath)).exists()) {
                ObjectUtil.saveStreamToFile(input, saveZipPath);
            }

            boolean unpackSuccess = ZipUtils.unzip(saveZipPath, this.localDir + File.separator);

            if (unpackSuccess) {
                state = 2;

                if (this.callback != null) {
                    this.callback.onSuccess();
                }
            } else {
                // A failed unpack removes the whole local directory, including the saved archive,
                // and resets state to 0, so the next start fetches the package again.
                FileUtils.deleteFile(new File(this.localDir));
                state = 0;

                EventTracker.trackEvent("monitor", "unzip_error", "", 0L);
                Logger.logError("zip file unzip error!!!");
            }
        } catch (Exception e) {
        	// Any exception, such as one from writing the archive, takes the same cleanup, and the
        	// callback is not told.
        	e.printStackTrace();
        	FileUtils.deleteFile(new File(this.localDir));
        	state = 0;
        } finally {
            StreamUtils.closeStream(input);
        }
    }
}
