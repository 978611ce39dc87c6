package com.bp.activity;

import android.view.View;

/**
 * A tap on the loading button skips the rest of the countdown.
 */
class LoadingButtonClickListener implements View.OnClickListener {
    final ActSplashActivity activity;

    LoadingButtonClickListener(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tryShowAd();
    }
}
