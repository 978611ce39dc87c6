/*
 * Wraps an optional AdListener for one ad unit id. Each event is logged with that id and then
 * passed on to the delegate, if one was supplied. Closing is the only event with its own effect:
 * AdCache.evict drops this id before the delegate hears of the close. The delegate's close
 * handling therefore always runs after the eviction. Failures carry their error code through
 * unchanged, both in the log line and to the delegate.
 */
package com.bp.ads;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

final class ForwardingAdListener extends AdListener {
    final String adId;
    final AdListener delegate;

    /**
     * The delegate may be null; every handler checks it before forwarding.
     */
    ForwardingAdListener(String str, AdListener adListener) {
        this.adId = str;
        this.delegate = adListener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.logInfo("ADManager --> onAdClicked-- ad id is " + this.adId);
        if (this.delegate != null) {
            this.delegate.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.logInfo("ADManager --> onAdClosed-- ad id is " + this.adId);
        // Evicts before forwarding, so the delegate sees the cache already without this id.
        AdCache.evict(this.adId);
        if (this.delegate != null) {
            this.delegate.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.logInfo("ADManager --> onAdFailedToLoad：" + errorCode + "-- ad id is " + this.adId);
        if (this.delegate != null) {
            this.delegate.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.logInfo("ADManager --> onAdClicked-- ad id is " + this.adId);
        if (this.delegate != null) {
            this.delegate.onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Logger.logInfo("ADManager --> onAdLeftApplication-- ad id is " + this.adId);
        if (this.delegate != null) {
            this.delegate.onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.logInfo("ADManager --> onAdLoaded-- ad id is " + this.adId);
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.logInfo("ADManager --> onAdOpened-- ad id is " + this.adId);
        if (this.delegate != null) {
            this.delegate.onAdOpened();
        }
    }
}
