package com.bp.launcher.activity;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

/**
 * The lucky box interstitial: once loaded it may be shown after a spin; when it closes, the next
 * one loads and the reward it covered is shown.
 */
class LuckyBoxAdListener extends AdListener {
    final LuckyBoxActivity activity;

    LuckyBoxAdListener(LuckyBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.logInfo("luckybox ads --> onAdLoaded");
        activity.canShowAd = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.logInfo("luckybox ads --> onAdFailedToLoad：" + errorCode);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.canShowAd = false;
        activity.loadInterstitial();
        activity.showResult(false);
    }
}
