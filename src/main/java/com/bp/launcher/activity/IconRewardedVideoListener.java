/*
 * Drives the rewarded-video unlock in IconsActivity through flags it sets on the activity. Loading
 * can finish before or after the user taps unlock, so unlockClicked decides whether a loaded ad
 * plays at once, while rewardLoaded and loadFailed record the outcome. Closing the ad hands over
 * to unlockDiyResource, with rewardPlayEnd already set if the video ran to the end. The remaining
 * callbacks only log, apart from leaving the app, which dismisses the loading dialog.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.util.Logger;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class IconRewardedVideoListener implements RewardedVideoAdListener {
    final IconsActivity activity;

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.logDebug("RewardedVideo -->  onRewardedVideoAdClosed");
        this.activity.unlockDiyResource();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logDebug("RewardedVideo -->  onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logDebug("RewardedVideo -->  onRewardedVideoAdLoaded");
        this.activity.rewardLoaded = true;
        // Plays at once only when the user is already waiting on the unlock; otherwise the ad
        // stays loaded and rewardLoaded records that it is ready.
        if (this.activity.unlockClicked) {
            this.activity.rewardedVideoAd.show();
            if (this.activity.loadingDialog2 != null && this.activity.loadingDialog2.isShowing()) {
                this.activity.loadingDialog2.dismiss();
            }
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.logDebug("RewardedVideo -->  onRewarded");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.logDebug("RewardedVideo -->  onRewardedVideoAdFailedToLoad");
        this.activity.loadFailed = true;
        // If the user is waiting, the lock is lifted without a video: the dialog is dismissed, the
        // mask hidden and the apply button shown, so a failed load does not leave them stuck.
        if (this.activity.unlockClicked) {
            if (this.activity.loadingDialog2 != null && this.activity.loadingDialog2.isShowing()) {
                this.activity.loadingDialog2.dismiss();
            }
            this.activity.lockMask.setVisibility(View.GONE);
            this.activity.applyButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.logDebug("RewardedVideo -->  onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.logDebug("RewardedVideo -->  onRewardedVideoCompleted");
        this.activity.rewardPlayEnd = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.logDebug("RewardedVideo -->  onRewardedVideoAdLeftApplication");
        if (this.activity.loadingDialog2 != null && this.activity.loadingDialog2.isShowing()) {
            this.activity.loadingDialog2.dismiss();
        }
    }

    IconRewardedVideoListener(IconsActivity iconsActivity) {
        this.activity = iconsActivity;
    }
}
