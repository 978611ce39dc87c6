package com.bp.listener;

/**
 * Events of a rewarded video ad requested through RewardAdManager.
 */
public interface AdCallback {
    void onAdLoaded();

    /**
     * The user earned the reward.
     */
    void onAdStart();

    /**
     * The ad is requested but not ready yet, so the caller waits.
     */
    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    /**
     * A new ad starts loading.
     */
    void onAdComplete();

    void onAdError(int error);

    void onAdLoadingChanged(boolean loading);
}
