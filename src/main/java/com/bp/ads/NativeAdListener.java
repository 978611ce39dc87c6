/*
 * Serves as the native-ad receiver of the loader built in AdLoader.showInterstitial. The callback
 * must be non-null because it is called without a check.
 */
package com.bp.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Hands each loaded native ad to the AdCallback unchanged.
 */
final class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdLoader.AdCallback callback;

    NativeAdListener(AdLoader.AdCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        this.callback.onNativeAdLoaded(nativeAd);
    }
}
