/*
 * A TimerTask that posts one WallpaperScrollRunnable to the handler on each run, so the scroll
 * view is moved on the handler's thread instead of the timer's.
 */
package com.bp.module.themestore.previewer;

import android.os.Handler;

import java.util.TimerTask;

class WallpaperScrollTimerTask extends TimerTask {

    final ShopPageDetailPreviewerWallpaper wallpaper;
    final Handler handler;

    WallpaperScrollTimerTask(ShopPageDetailPreviewerWallpaper wallpaper, Handler handler) {
        this.wallpaper = wallpaper;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new WallpaperScrollRunnable(this));
    }
}
