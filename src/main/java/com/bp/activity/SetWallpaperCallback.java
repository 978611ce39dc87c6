/*
 * Receives the result of setting a wallpaper for SetWallpaperRunnable. On failure it shows a
 * failure toast and hides the loading overlay. On success it hides the overlay and notifies the
 * activity. Both overlay changes are posted with runOnUiThread, because the result may arrive off
 * the UI thread.
 */
package com.bp.activity;

import com.bp.listener.WallpaperSetListener;

import live.wallpaper.t910000812.R;

class SetWallpaperCallback implements WallpaperSetListener {
    final SetWallpaperRunnable parent;

    SetWallpaperCallback(SetWallpaperRunnable parent) {
        this.parent = parent;
    }
    
        @Override
        public void onSetWallpaperFailure() {
            parent.activity.showToast(parent.activity.getText(R.string.hint_set_wallpaper_failure));
            parent.activity.runOnUiThread(new HideProgressRunnable(this));
        }

        @Override
        public void onSetWallpaperSuccess() {
            parent.activity.runOnUiThread(new SetWallpaperSuccessRunnable(this));
        }

}
