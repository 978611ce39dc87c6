/*
 * Adapts ad-loader events for showInterstitial to an AdCallback. Load failures go to onAdFailed,
 * and impressions reach the callback only when it implements ImpressionListener. The callback is
 * used without a null check.
 */
package com.bp.ads;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
    final AdLoader.AdCallback callback;

    InterstitialAdListener(AdLoader.AdCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.callback.onAdFailed(errorCode);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (this.callback instanceof AdLoader.ImpressionListener) {
            ((AdLoader.ImpressionListener) this.callback).onAdImpression();
        }
    }
}
