/*
 * Banner callback for the detail screen that reveals the activity's banner container once an ad
 * loads, while close and click events are ignored.
 */
package com.bp.emoji;

import android.view.View;

import com.bp.ads.AdLoader;

class DetailBannerListener implements AdLoader.AdEventListener {

    final EmojiDetailActivity myActivity;

    DetailBannerListener(EmojiDetailActivity myActivity) {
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
