/*
 * Turns a downloaded image into the system wallpaper. It makes sure the wallpaper cache directory
 * exists, saves the bitmap as PNG at the given path and sets the wallpaper from that file through
 * the app's file provider. If saving fails, it sets the in-memory bitmap asynchronously instead.
 * If setting from the file throws, it decodes the saved file and takes the same asynchronous path,
 * which reports to the given listener.
 */
package com.bp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bp.BpApplication;
import com.bp.listener.WallpaperSetListener;
import com.bp.request.ImageDownloader;
import com.bp.util.ObjectUtil;
import com.bp.util.WallpaperUtils;

import java.io.File;

class ImageDownloadCallback2 implements ImageDownloader.ImageDownloadCallback {
    final ActMainActivity activity;
    final String path;
    final WallpaperSetListener callback;

    ImageDownloadCallback2(ActMainActivity act, String path, WallpaperSetListener callback) {
        this.activity = act;
        this.path = path;
        this.callback = callback;
    }
    
        @Override
        public void onImageDownload(Bitmap bitmap) {

            File cacheDir = new File(BpApplication.getInstance().getWallpaperCacheDir());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            boolean saveSuccess = ObjectUtil.saveBitmapAsPng(bitmap, path);
            if (saveSuccess) {
                try {
                    WallpaperUtils.setWallpaper(activity, path, "live.wallpaper.t910000812.fileprovider");
                } catch (Exception e) {
                    WallpaperUtils.setWallpaperAsync(activity, BitmapFactory.decodeFile(path), callback);
                }
            } else {
                WallpaperUtils.setWallpaperAsync(activity, bitmap, callback);
            }
        }

}
