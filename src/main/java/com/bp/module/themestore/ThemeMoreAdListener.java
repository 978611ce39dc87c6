/*
 * Interstitial ad callbacks for ThemeMoreFragment. When the ad closes, the listener loads the next
 * interstitial and then opens the detail of the theme the user tapped, read from the fragment's
 * selectedTheme. The other callbacks only log or defer to the base class.
 */
package com.bp.module.themestore;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class ThemeMoreAdListener extends AdListener {
    final ThemeMoreFragment fragment;

    ThemeMoreAdListener(ThemeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.logInfo("wallpaper close ad, go to Home");
        // An interstitial can be shown only once, so a fresh one is requested before navigating
        // away; the next tap can then show an ad again.
        fragment.loadInterstitialAd();
        // selectedTheme was set by the tap that showed this ad, so the user lands on the theme
        // they chose.
        fragment.openThemeDetail(fragment.selectedTheme);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.logDebug("wallpaper inter ad load failed ！");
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
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.logDebug(" wallpaper inter ad open ！");
    }
}
