/*
 * Listens to the notification screen's interstitial ad. Apart from logging, it acts only when the
 * ad is closed: it requests a new interstitial and then finishes the action the ad interrupted, as
 * chosen by NotifyFragmentNew.pendingAction.
 */
package com.bp.launcher.fragment;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class NotifyAdListener2 extends AdListener {
    final NotifyFragmentNew notifyFragment;

    NotifyAdListener2(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.logInfo("ads --> onAdClicked");
    }

    @Override
    public void
    onAdClosed() {
        super.onAdClosed();
        Logger.logInfo("ads --> onAdClosed");
        // The next ad is requested before the pending action runs.
        notifyFragment.loadInterstitialAd();

        // 执行相应广告的任务
        switch (notifyFragment.pendingAction) {
            // Value 1 reopens pendingSticker and value 2 reopens selectedIcon, each with false as
            // the second argument; other values do nothing. pendingAction is left unchanged here.
            case 1:
                notifyFragment.openStickerPack(notifyFragment.pendingSticker,
                        false);
                break;
            case 2:
                notifyFragment.openIcon(notifyFragment.selectedIcon, false);
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Logger.logInfo("ads --> onAdFailedToLoad：" + i);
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
        super.onAdLoaded();
        Logger.logInfo("ads --> onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.logInfo("ads --> onAdOpened");
    }
}
