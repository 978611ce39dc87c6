/*
 * Ad callback for the junk result screen. A loaded native ad is stored on the activity, bound into
 * the mid-size native ad layout and swapped into the activity's ad container. A failed load
 * changes nothing, so the container keeps its earlier state.
 */
package com.bp.clean.junkclean;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bp.ads.AdLoader;
import com.bp.widget.AdClickViewContainer;
import com.bp.widget.RoundImageView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.wallpaper.t910000812.R;

class NativeAdLoadListener implements AdLoader.AdCallback {
    final JunkResultActivity activity;

    NativeAdLoadListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The activity keeps the ad reference after this callback returns.
        activity.nativeAd = nativeAd;
        // The container is passed only for layout parameters, with attach set to false; the view
        // is added at the end, after the container is cleared.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.layout_google_native_ad_mid2, activity.adContainer, false);
        AdClickViewContainer rlAdHome = (AdClickViewContainer) adView.findViewById(R.id.rl_ad_home);
        // The icon view is cast to RoundImageView and held through its AppCompatImageView type.
        AppCompatImageView ivAppIcon = (RoundImageView) adView.findViewById(R.id.native_ad_icon);
        TextView tvTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        // The ad body text goes into the view with the sponsored-label id.
        TextView tvDescription = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        View tvCall = adView.findViewById(R.id.native_ad_call_to_action);
        TextView tvIntroduction = (TextView) adView.findViewById(R.id.native_ad_call_text);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        if (nativeAd.getIcon() != null) {
            ivAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            ivAppIcon.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        tvTitle.setText(nativeAd.getHeadline());
        tvDescription.setText(nativeAd.getBody());
        String callToAction = nativeAd.getCallToAction();
        // The call-to-action view is made visible and registered for clicks only when the ad
        // supplies non-empty text.
        if (!TextUtils.isEmpty(callToAction)) {
            tvCall.setVisibility(View.VISIBLE);
            tvIntroduction.setText(callToAction);
            rlAdHome.addClickView(tvCall);
        }
        // These views are registered with the container, which is then handed to the ad view as
        // its call-to-action view.
        rlAdHome.addClickView(ivAppIcon);
        rlAdHome.addClickView(tvTitle);
        rlAdHome.addClickView(tvDescription);
        rlAdHome.addClickView(mediaView);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(rlAdHome);
        // setNativeAd runs last, after the media and call-to-action views are assigned.
        adView.setNativeAd(nativeAd);
        activity.adContainer.setVisibility(View.VISIBLE);
        // Clearing the container first keeps at most one ad view in it.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }

    @Override
    public void onAdFailed(int errorCode) {
    }
}
