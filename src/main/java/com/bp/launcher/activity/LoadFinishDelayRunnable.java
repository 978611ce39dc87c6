/*
 * Runs after the load delay. It shows the loaded interstitial ad to non-members and otherwise goes
 * straight to the home activity.
 */
package com.bp.launcher.activity;

import com.bp.util.billing.BillingManager;

class LoadFinishDelayRunnable implements Runnable {

    final LoadCallback callback;

    LoadFinishDelayRunnable(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadActivity act = callback.activity;
        // An ad that is absent or not yet loaded also leads straight home.
        if (act.interstitialAd != null && act.interstitialAd.isLoaded() &&
                !BillingManager.isMember()) {
            act.interstitialAd.show();
        } else {
            act.openHomeActivity();
        }
    }
}
