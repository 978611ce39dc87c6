/*
 * Ad listener for ThemeListActivity that only logs most lifecycle events. Closing the ad starts
 * loading the next one and then opens IconsActivity with the activity's selected icon.
 */
package com.bp.launcher.activity;

import android.os.Bundle;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class ThemeAdListener extends AdListener {
    final ThemeListActivity activity;

    ThemeAdListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.logInfo("ads --> onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.logInfo("ads --> onAdFailedToLoad：" + errorCode);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.logInfo("ads --> onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.logInfo("ads --> onAdClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The next ad load starts before navigation, and selectedIcon is read when the ad closes,
        // so the icon current at that moment is passed under "iconModel".
        this.activity.loadInterstitialAd();
        Logger.logInfo("ads --> onAdClosed");
        Bundle bundle = new Bundle();
        bundle.putParcelable("iconModel", this.activity.selectedIcon);
        this.activity.startActivityWithBundle(IconsActivity.class, bundle);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }
}
