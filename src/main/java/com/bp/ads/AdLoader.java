/*
 * Builds Google Mobile Ads requests and wires each ad to a listener class from this package.
 * Banner loading creates a fixed-size banner and leaves placing it to BannerAdListener.
 * Interstitial loading returns the ad object before it has loaded, so callers must check isLoaded
 * before showing it. showInterstitial builds a native-ad loader that sends the loaded
 * UnifiedNativeAd and the failure and impression events to one AdCallback. AdCallback methods
 * default to doing nothing, so callers override only what they need; impressions arrive only for
 * callbacks that implement ImpressionListener.
 */
package com.bp.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bp.util.billing.BillingManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.ref.WeakReference;

/**
 * Entry points for banner, interstitial and native ads; each one does nothing for members.
 */
public class AdLoader {

    public interface AdCallback {
        default void onAdFailed(int errorCode) {
        }

        default void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        }
    }

    public interface ImpressionListener extends AdCallback {
        void onAdImpression();
    }

    public interface AdEventListener {
        void notifyClosed();
        void notifyLoaded();
        void onAdClicked();
    }

    /**
     * The container and listener are held weakly so a pending load won't keep a closed screen
     * alive. The view is added only once the ad loads, using the -1 by -1 parameters built here.
     */
    public static void showBanner(Context context, String adId, ViewGroup viewGroup, AdEventListener adEventListener) {
        if (!BillingManager.isMember()) {
            WeakReference weakReference = new WeakReference(viewGroup);
            WeakReference weakReference2 = new WeakReference(adEventListener);
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adId);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 1;
            AdRequest build = new AdRequest.Builder().build();
            adView.setAdListener(new BannerAdListener(weakReference, adView, layoutParams, weakReference2));
            adView.loadAd(build);
        }
    }

    /**
     * Callers must handle null, which is returned for members. Otherwise the ad is created on the
     * application context and starts loading at once.
     */
    public static InterstitialAd loadInterstitial(Context context, String adId, AdListener adListener) {
        if (BillingManager.isMember()) {
            return null;
        }
        InterstitialAd interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    /**
     * The same callback receives both the native ad and load failures or impressions.
     */
    public static void showInterstitial(Context context, String adId, AdCallback adCallback) {
        if (!BillingManager.isMember()) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context.getApplicationContext(), adId);
            builder.forUnifiedNativeAd(new NativeAdListener(adCallback));
            builder.withAdListener(new InterstitialAdListener(adCallback));
            builder.build().loadAd(new AdRequest.Builder().build());
        }
    }
}
