/*
 * Pairs an interstitial ad with the time it was wrapped, in milliseconds since the epoch, so its
 * age can be judged later.
 */
package com.bp.ads;

import com.google.android.gms.ads.InterstitialAd;

public class CachedAd {
    public InterstitialAd ad;
    public long cacheTime;

    public CachedAd(InterstitialAd interstitialAd) {
        this.ad = interstitialAd;
        this.cacheTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ADMode{");
        stringBuilder.append("mad=");
        // Prints the ad unit id, or "null" when no ad is held.
        stringBuilder.append(this.ad != null ? this.ad.getAdUnitId() : "null");
        stringBuilder.append(", cacheTime=");
        stringBuilder.append(this.cacheTime);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
