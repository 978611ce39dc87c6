/*
 * Interstitial ad callbacks for the pack list screen that mostly log events, with closing the ad
 * being what continues navigation to the pack chosen before it was shown.
 */
package com.bp.emoji;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {

    final EmojiActivity myActivity;

    InterstitialListener(EmojiActivity myActivity){
        this.myActivity = myActivity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.logInfo("ads --> onAdClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.logInfo("ads --> onAdClosed");
        // Reloads right away so the next pack selection can show a fresh ad.
        myActivity.loadInterstitialAd();
        // PreviewSelectListener sets stickerPack before showing the ad, and when it is still null,
        // closing the ad simply returns to the list.
        if(myActivity.stickerPack!=null){
            myActivity.startDetailActivity(EmojiDetailActivity.class, myActivity.stickerPack);
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Logger.logInfo("ads --> onAdFailedToLoad："+i);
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
