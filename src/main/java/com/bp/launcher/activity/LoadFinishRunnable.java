/*
 * Same ending as the delayed load step, but bound to the activity directly: non-members see a
 * loaded interstitial, and every other case opens the home activity.
 */
package com.bp.launcher.activity;

import com.bp.util.billing.BillingManager;

class LoadFinishRunnable implements Runnable {

    final LoadActivity activity;

    LoadFinishRunnable(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded() &&
                !BillingManager.isMember()) {
            activity.interstitialAd.show();
        } else {
            activity.openHomeActivity();
        }
    }
}
