// Stand-in for Google Mobile Ads 19.x: no ad ever loads. Not the real SDK.
package com.google.android.gms.ads;

/**
 * Ad event callbacks. Every method does nothing here; the app's listeners override what they need.
 * Of all of them only onAdFailedToLoad is ever called, since no ad loads.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }
}
