/*
 * UI-thread step that shows the first batch of wallpapers as main data. Then, when the device is
 * online and a wallpaper manager exists, it asks that manager for more wallpapers of the default
 * type.
 */
package com.bp.activity;

import java.util.List;

import com.bp.util.NetworkUtils;

import live.wallpaper.t910000812.R;

class LoadWallpapersRunnable implements Runnable {
    final WallpaperLoadCallback callback;
    final List wallpapers;

    LoadWallpapersRunnable(WallpaperLoadCallback callback, List wallpapers) {
        this.callback = callback;
        this.wallpapers = wallpapers;
    }
    
        @Override
        public void run() {
            callback.activity.onLoadWallpaperData(wallpapers, true);
            if (NetworkUtils.isNetworkAvailable(callback.activity.getContext())
                    && callback.activity.wallpaperManager != null) {
                // The type code is read from a string resource and parsed as an integer, so that
                // resource must hold digits or valueOf throws.
                callback.activity.wallpaperManager.loadWallpaper(Integer.valueOf(callback.activity.getContext()
                        .getString(R.string.default_type_code)), callback.activity.getPackageName());
            }
        }

}
