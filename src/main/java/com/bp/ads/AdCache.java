package com.bp.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bp.util.billing.BillingManager;
import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches one interstitial per ad unit id so that a load can be reused across screens. The map is
 * static and unsynchronized, so it should only be touched from one thread.
 */
public class AdCache {
    private static final Map<String, CachedAd> adCache = new HashMap();

    static void evict(String str) {
        removeCache(str);
    }

    @NonNull
    private static InterstitialAd createAd(Context context, String str, AdListener adListener) {
        Logger.logDebug("ADManager has no cache ad id is=" + str);
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(str);
        // The listener is always wrapped so that a close evicts this entry.
        interstitialAd.setAdListener(wrapListener(context, interstitialAd.getAdUnitId(), adListener, interstitialAd));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        Logger.logDebug("ADManager get new ad hashCode=" + interstitialAd.hashCode());
        putCache(str, interstitialAd);
        return interstitialAd;
    }

    private static void removeCache(String str) {
        if (adCache.containsKey(str)) {
            adCache.remove(str);
            Logger.logDebug("ADManager removeCache ad is=" + str);
        }
    }

    /**
     * Returns null for members, for a null context or for an empty id; otherwise it returns the
     * cached ad or starts a new load.
     */
    public static InterstitialAd getAd(Context context, String str, AdListener adListener) {
        if (BillingManager.isMember()) {
            return null;
        }
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        if (!isCacheValid(str)) {
            return createAd(context, str, adListener);
        }
        Logger.logDebug("ADManager get cache ad id is=" + str);
        InterstitialAd mAd = adCache.get(str).ad;
        Logger.logDebug("ADManager get cache ad hashCode=" + mAd.hashCode());
        // The previous caller's listener is replaced, so only the latest caller gets events.
        mAd.setAdListener(wrapListener(context, str, adListener, mAd));
        return mAd;
    }

    // A cached ad is reused while it is still loading, or once loaded for less than an hour.
    private static boolean isCacheValid(String str) {
        if (adCache.containsKey(str)) {
            CachedAd cachedAd = adCache.get(str);
            if (cachedAd == null || cachedAd.ad == null) {
                return false;
            }
            Logger.logDebug("ADManager checkCache ad id=" + str + "|adMode=" + cachedAd.toString());
            Logger.logDebug("ADManager checkCache ad isLoaded=" + cachedAd.ad.isLoaded());
            if (cachedAd.ad.isLoading()) {
                Logger.logDebug("ADManager checkCache ad isLoading return");
                return true;
            }
            boolean isLoaded = cachedAd.ad.isLoaded();
            // cacheTime is set when the entry is created, so this is the age since the load began.
            // For example, an entry 4000000 ms old is stale.
            long currentTimeMillis = System.currentTimeMillis() - cachedAd.cacheTime;
            Logger.logDebug("ADManager checkCache ad interval=" + (currentTimeMillis / 1000) + " seconds");
            // 3600000 ms is one hour. An ad that failed to load is neither loading nor loaded, so
            // it gets recreated.
            if (isLoaded && currentTimeMillis < 3600000) {
                return true;
            }
        } else {
            Logger.logError("ADManager checkCache ad is null");
        }
        return false;
    }

    @NonNull
    private static AdListener wrapListener(Context context, String str, AdListener adListener, InterstitialAd interstitialAd) {
        return new ForwardingAdListener(str, adListener);
    }

    private static void putCache(String s, InterstitialAd interstitialAd) {
        // Empty ids are not cached, so every request with one loads a new ad.
        if (!TextUtils.isEmpty(s)) {
            Logger.logDebug("ADManager put cache ad is=" + s);
            adCache.put(s, new CachedAd(interstitialAd));
        }
    }
}
