/*
 * Fills the clean screen's ad slot when a native ad arrives. The ad layout is inflated and given
 * the icon, headline and call-to-action text. Its media and call-to-action views and the ad itself
 * are then registered with the ad view, which replaces the contents of adContainer. Next, the
 * progress section is pinned to the top of the parent ConstraintLayout with a 37 dp top margin,
 * and the container and divider line are shown. Any exception is caught and printed, and steps
 * already done stay applied. A failed load changes nothing.
 */
package com.bp.launcher.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.bp.ads.AdLoader;
import com.bp.applist.ActivityNavigator;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.wallpaper.t910000812.R;

class CleanAdCallback implements AdLoader.AdCallback {

    final CleanFragment fragment;

    CleanAdCallback(CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        try {
            UnifiedNativeAdView obtainUnifiedNativeAdView =
                    (UnifiedNativeAdView) LayoutInflater.from(fragment.activity).inflate
                            (R.layout.item_left_clean_ad_google, null);

            ImageView nativeAdIconView = obtainUnifiedNativeAdView.findViewById(R.id
                    .native_ad_icon);

            TextView nativeAdTitleView = obtainUnifiedNativeAdView.findViewById(R.id
                    .native_ad_title);

            TextView callToAction = obtainUnifiedNativeAdView.findViewById(R.id
                    .native_ad_call_to_action);

            MediaView mediaView = obtainUnifiedNativeAdView.findViewById(R.id
                    .native_ad_media);

            // An ad may come without an icon, so a bundled default image fills the slot in that
            // case.
            if (nativeAd.getIcon() != null) {
                nativeAdIconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                nativeAdIconView.setImageResource(R.drawable.google_nativead_default_icon);
            }

            nativeAdTitleView.setText(nativeAd.getHeadline());

            String callToActionText = nativeAd.getCallToAction();
            // The call-to-action view is made visible only when there is text; otherwise it keeps
            // the visibility the layout gave it.
            if (!TextUtils.isEmpty(callToActionText)) {
                callToAction.setVisibility(View.VISIBLE);
                callToAction.setText(callToActionText);
            }

            // Set the mediaView.
            obtainUnifiedNativeAdView.setMediaView(mediaView);

            // The asset views are assigned before setNativeAd, because the SDK registers the ad
            // against the views already set.
            obtainUnifiedNativeAdView.setCallToActionView(callToAction);

            // Register the native ad object with the native ad view.
            obtainUnifiedNativeAdView.setNativeAd(nativeAd);

            // Clearing first means a later ad replaces the current one instead of stacking below
            // it.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(obtainUnifiedNativeAdView);

            ConstraintSet constraintSet = new ConstraintSet();
            // clone copies the parent's current constraints, so applying the set changes only the
            // bias and top margin of cl_progress.
            constraintSet.clone(fragment.parentLayout);
            constraintSet.setVerticalBias(R.id.cl_progress,
                    0f);

            constraintSet.setMargin(R.id.cl_progress,
                    ConstraintSet.TOP, ActivityNavigator.dpToPx(37F));
            constraintSet.applyTo(fragment.parentLayout);

            fragment.adContainer.setVisibility(View.VISIBLE);
            fragment.lineView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(int error) {
    }
}
