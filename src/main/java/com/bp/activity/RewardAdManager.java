/*
 * Process-wide holder of one rewarded ad. Callers call setContext, register listeners by key and
 * then call requestReward. The request picks that key's listener and marks a request as pending.
 * It then either shows a loaded ad at once, reloads after a failed load, or waits for the load
 * listener to show the ad. The two listener classes read and write rewarded, unlockRequest and
 * loadFailed and call back into loadRewardAd and showRewardAd.
 */
package com.bp.activity;

import android.app.Activity;
import android.content.Context;

import com.bp.listener.AdCallback;
import com.bp.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import live.wallpaper.t910000812.R;

public class RewardAdManager {
    private static RewardAdManager instance;
    /**
     * Listener for the current request, replaced on each requestReward; it is null when the key
     * was never registered.
     */
    AdCallback listener;
    private HashMap<Integer, AdCallback> listenerMap = new HashMap<>();
    private RewardedAd rewardAd;
    private WeakReference<Context> contextRef;
    boolean rewarded;
    /**
     * Set while a caller is waiting for an ad; volatile, so a change made on one thread is seen by
     * the ad callbacks.
     */
    volatile boolean unlockRequest = false;
    /**
     * Set after a failed load or show, which makes the next requestReward start a fresh load
     * instead of waiting.
     */
    boolean loadFailed;

    private RewardAdManager() {
    }

    /**
     * Each call builds a new RewardedAd for the ad unit named in a string resource, replacing the
     * previous one, and needs a live context set through setContext.
     */
    final void loadRewardAd() {
        Logger.logDebug( "RewardedVideoAd  -->start load!!!");
        if (listener != null) {
            listener.onAdComplete();
        }
        loadFailed = false;
        Logger.logInfo("RewardedVideoAd  --> start load reward video ");
        rewardAd = new RewardedAd(contextRef.get(), contextRef.get().getString(R.string.wallpaper_reward_ad_id));
        RewardAdLoadListener loadListener = new RewardAdLoadListener(this);
        rewardAd.loadAd(new AdRequest.Builder().build(), loadListener);
    }

    final void showRewardAd() {
        // Without a pending request, a freshly loaded ad is kept for later rather than shown.
        if (unlockRequest) {
            RewardAdListener rewardListener = new RewardAdListener(this);
            // The ad needs an Activity to show; the request is cleared and onAdClosed is sent
            // whether or not the ad was shown.
            if (contextRef != null && contextRef.get() instanceof Activity) {
                rewardAd.show((Activity) contextRef.get(), rewardListener);
            }
            unlockRequest = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    public void registerListener(int position, AdCallback listener) {
        listenerMap.put(position, listener);
    }

    public void preload() {
        // Skips loading when an ad object already exists or the context was never set or has been
        // collected.
        if (rewardAd == null && contextRef != null && contextRef.get() != null) {
            loadRewardAd();
        }
    }

    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void requestReward(int requset) {
        listener = listenerMap.get(requset);
        rewarded = false;
        unlockRequest = true;
        // In both branches that wait for a load, the listener gets onAdImpression.
        if (loadFailed) {
            loadRewardAd();
            if (listener != null) {
                listener.onAdImpression();
            }
        } else {
            if (rewardAd != null && rewardAd.isLoaded()) {
                showRewardAd();
                unlockRequest = false;
            } else {
                if (listener != null) {
                    listener.onAdImpression();
                }
            }
        }
    }

    /**
     * Only clears the pending flag; an ad that is already loading still loads, but showRewardAd
     * then keeps it instead of showing it.
     */
    public void cancelRequest() {
        Logger.logDebug("RewardedVideoAd cancle request");
        unlockRequest = false;
    }
}
