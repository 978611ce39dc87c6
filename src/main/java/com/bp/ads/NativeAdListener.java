package com.bp.ads;

import com.google.android.gms.ads.formats.g_2;

/**
 * Hands each loaded g_2 ad to the AdCallback unchanged.
 */
final class NativeAdListener implements g_2.a_2 {
    final AdLoader.AdCallback callback;

    NativeAdListener(AdLoader.AdCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public void a(g_2 nativeAd) {
        this.callback.onNativeAdLoaded(nativeAd);
    }
}
