/*
 * Handles the lifecycle of a shown rewarded ad for RewardAdManager and relays each event to the
 * manager's current listener, if any. Earning a reward marks the manager as rewarded. Closing the
 * ad starts loading the next one and reports whether a reward was earned. A failure to show marks
 * the load as failed, so the next request reloads.
 */
package com.bp.activity;

import androidx.annotation.NonNull;

import com.bp.util.Logger;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardAdListener extends RewardedAdCallback {
    final RewardAdManager owner;

    RewardAdListener(RewardAdManager manager) {
        this.owner = manager;
    }
    
            @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            Logger.logDebug( "RewardedVideoAd  -->onRewarded");
            owner.rewarded = true;
            if (owner.listener != null) {
                Logger.logInfo("unlockserver listener != null");
                owner.listener.onAdStart();
            } else {
                Logger.logInfo("unlockserver listener = null");
            }
        }

        @Override
        public void onRewardedAdOpened() {
            super.onRewardedAdOpened();
            Logger.logDebug( "RewardedVideoAd  -->onRewardedVideoAdOpened");
            if (owner.listener != null) {
                owner.listener.onAdClicked();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            Logger.logDebug("RewardedVideoAd  -->onRewardedVideoAdClosed");
            owner.loadRewardAd();
            if (owner.listener != null) {
                owner.listener.onAdLoadingChanged(owner.rewarded);
                // Closing without a reward is reported as error 1001, after the loading-change
                // call.
                if (!owner.rewarded) {
                    owner.listener.onAdError(1001);
                }
            }
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            super.onRewardedAdFailedToShow(errorCode);
            Logger.logDebug("RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + errorCode);
            owner.loadFailed = true;
            // The listener hears of the failure only while a request is still waiting; error 1000
            // is the same code the load listener uses for a failed load.
            if (owner.unlockRequest) {
                owner.unlockRequest = false;
                if (owner.listener != null) {
                    owner.listener.onAdClosed();
                    owner.listener.onAdError(1000);
                }
            }
        }

}
