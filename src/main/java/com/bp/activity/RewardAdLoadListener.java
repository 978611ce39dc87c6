/*
 * Receives load results for the manager's rewarded ad. A loaded ad is announced and then passed to
 * showRewardAd, which shows it only if a request is still pending. A failed load sets loadFailed
 * so the next request reloads, and a waiting request is ended with onAdClosed and error 1000.
 */
package com.bp.activity;

import com.bp.util.Logger;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardAdLoadListener extends RewardedAdLoadCallback {
    final RewardAdManager owner;

    RewardAdLoadListener(RewardAdManager manager) {
        this.owner = manager;
    }
    
            @Override
        public void onRewardedAdLoaded() {

            if (owner.listener != null) {
                owner.listener.onAdLoaded();
            }
            Logger.logDebug( "RewardedVideoAd -->onRewardedVideoAdLoaded unLockRequest = " + owner.unlockRequest);
            owner.showRewardAd();
        }

            @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            Logger.logDebug( "RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + errorCode);
            owner.loadFailed = true;
            if (owner.unlockRequest) {
                owner.unlockRequest = false;
                if (owner.listener != null) {
                    owner.listener.onAdClosed();
                    owner.listener.onAdError(1000);
                }
            }
        }

}
