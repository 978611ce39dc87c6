/*
 * Banner callback for the pack list screen that makes the activity's banner container visible once
 * an ad loads and ignores close and click events.
 */
package com.bp.emoji;

import android.view.View;

import com.bp.ads.AdLoader;

class EmojiBannerListener implements AdLoader.AdEventListener {

    final EmojiActivity myActivity;

    EmojiBannerListener(EmojiActivity myActivity) {
        this.myActivity = myActivity;
    }


    @Override
    public void notifyLoaded() {
        myActivity.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyClosed() {

    }


    @Override
    public void onAdClicked() {

    }

}
