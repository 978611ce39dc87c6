package com.bp.launcher.activity;

import android.view.View;

/**
 * Applies the wallpaper once. bitmapReady guards against repeated taps.
 */
class StaticWallpaperClickListener implements View.OnClickListener {
    final StaticWallpaperActivity activity;

    StaticWallpaperClickListener(StaticWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.bitmapReady) {
            this.activity.bitmapReady = true;
            this.activity.applyWallpaper();
            // Each check below is separate, so more than one can run, and finishWithTransition may
            // be called twice. This screen loads no interstitial, so with none loaded it closes.
            if (this.activity.adShown) {
                this.activity.interstitialAd.show();
            }
            if (this.activity.adLoaded) {
                this.activity.finishWithTransition();
            }
            if (this.activity.interstitialAd == null || !this.activity.interstitialAd.isLoaded()) {
                this.activity.finishWithTransition();
            }
        }
    }
}
