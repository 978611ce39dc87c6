/*
 * Reveals the banner container that WallPaperCategoryActivity.loadBannerAd passes in, once the ad
 * reports a successful load; other ad events keep the base AdListener behaviour.
 */
package com.bp.launcher.activity;

import android.view.View;
import android.widget.LinearLayout;

class CategoryAdListener extends com.google.android.gms.ads.AdListener {
    final WallPaperCategoryActivity activity;
    final LinearLayout adContainer;

    CategoryAdListener(WallPaperCategoryActivity wallPaperCategoryActivity, LinearLayout linearLayout) {
        this.activity = wallPaperCategoryActivity;
        this.adContainer = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adContainer.setVisibility(View.VISIBLE);
    }
}
