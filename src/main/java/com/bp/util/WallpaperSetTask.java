/*
 * Runnable that crops a bitmap to the screen's aspect ratio and sets it as the static wallpaper,
 * reporting success or failure to an optional listener. WallpaperUtils.setWallpaperAsync starts it
 * on its own thread.
 */
package com.bp.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.bp.listener.WallpaperSetListener;

final class WallpaperSetTask implements Runnable {
    final Bitmap bitmap;
    final Context context;
    final WallpaperSetListener callback;
    
    WallpaperSetTask(Bitmap bitmap, Context context, WallpaperSetListener callback) {
        this.bitmap = bitmap;
        this.context = context;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // Cropping and the WallpaperManager lookup run outside the try, so an exception from
        // either ends the thread without any callback.
        Bitmap wallpaper = WallpaperUtils.cropToScreen(bitmap);
        // Get the wallpaper manager.
        WallpaperManager wpm = WallpaperManager.getInstance(context.getApplicationContext());
        
        try {
            // Set the wallpaper image.
            if (null != wpm) {
                wpm.setBitmap(wallpaper);
                if (callback != null) callback.onSetWallpaperSuccess();
            } else {
                if (callback != null) callback.onSetWallpaperFailure();
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (callback != null) callback.onSetWallpaperFailure();
        }
        
    }
}
