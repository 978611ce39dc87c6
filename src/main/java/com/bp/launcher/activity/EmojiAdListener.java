/*
 * Ad listener for the emoji list screen that makes the activity's ad container visible only after
 * an ad has loaded.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class EmojiAdListener extends AdListener {
    final EMOJListActivity activity;

    EmojiAdListener ( EMOJListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded () {
        super.onAdLoaded();
        activity.adContainer.setVisibility( View.VISIBLE );
    }
}
