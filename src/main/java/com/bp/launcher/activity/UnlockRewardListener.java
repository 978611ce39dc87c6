/*
 * Handles the rewarded video that unlocks a wallpaper in WallpaperDetailActivity. The loading
 * dialog opened by showRewardedAd is dismissed on load, on failure and on leaving the app. The
 * start time and completion flag it records feed refreshUnlockState, which runs on completion and
 * again on close.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.bp.util.Logger;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class UnlockRewardListener implements RewardedVideoAdListener {
    final ProgressDialog dialog;
    final WallpaperDetailActivity activity;

    @Override
    public void onRewardedVideoAdClosed() {
        this.activity.refreshUnlockState();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logDebug("RewardedVideoAd  -->onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logDebug("RewardedVideoAd  -->onRewardedVideoAdLoaded");
        dialog.dismiss();
        // Plays only if the ad reports itself loaded; otherwise the dialog is gone and nothing
        // plays.
        if (activity.rewardedVideoAd.isLoaded()) {
            activity.rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.logDebug("RewardedVideoAd  --> onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.logWarning("RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + i);
        dialog.dismiss();
        // A failed load lifts the lock without a video and shows the apply button, so the
        // wallpaper stays usable.
        activity.lockOverlay.setVisibility(View.GONE);
        activity.applyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoStarted() {
        activity.adStartTime = System.currentTimeMillis();
    }

    @Override
    public void onRewardedVideoCompleted() {
        activity.rewardEarned = true;
        activity.refreshUnlockState();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        dialog.dismiss();
        // Here the overlay is hidden, but the apply button is not made visible.
        activity.lockOverlay.setVisibility(View.GONE);
    }

    UnlockRewardListener(WallpaperDetailActivity detailActivity, ProgressDialog progressDialog) {
        this.activity = detailActivity;
        this.dialog = progressDialog;
    }
}
