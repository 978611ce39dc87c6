/*
 * Relays events for the apply interstitial to WallpaperDetailActivity: loaded and failed set the
 * flags onActivityResult reads, and closing the ad closes the activity.
 */
package com.bp.launcher.activity;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class WallpaperInterstitialListener extends AdListener {
    final WallpaperDetailActivity activity;

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.logInfo("wallpaper close ad, go to Home");
        // When onActivityResult shows the ad, closing the activity is left to this callback.
        this.activity.closeActivity();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Logger.logDebug("wallpaper inter ad load failed ！");
        // Once this is set, the next apply result closes the activity directly instead of waiting
        // on the ad.
        this.activity.interstitialFailed = true;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        Logger.logDebug("wallpaper inter ad loaded！");
        this.activity.interstitialLoaded = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.logDebug(" wallpaper inter ad open ！");
    }

    WallpaperInterstitialListener(WallpaperDetailActivity detailActivity) {
        this.activity = detailActivity;
    }
}
