/*
 * Runnable that shows a toast for WallpaperDetailActivity, letting showToast display messages that
 * come from threads other than the UI thread.
 */
package com.bp.launcher.activity;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final WallpaperDetailActivity activity;
    final CharSequence message;
    final int duration;

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, this.duration).show();
    }

    ShowToastTask(WallpaperDetailActivity detailActivity, CharSequence charSequence, int i) {
        this.activity = detailActivity;
        this.message = charSequence;
        this.duration = i;
    }
}
