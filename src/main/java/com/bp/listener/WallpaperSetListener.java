package com.bp.listener;

/**
 * Result of setting the system wallpaper; it may arrive on a worker thread.
 */
public interface WallpaperSetListener {
    void onSetWallpaperSuccess();

    void onSetWallpaperFailure();
}
