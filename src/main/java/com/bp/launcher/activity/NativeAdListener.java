/*
 * Fills SearchActivity's ad container with a unified native ad once the ad loader delivers one.
 * The ad is stored on the activity and bound into a view inflated from the mid-size native layout,
 * and any failure is ignored. The icon, headline, body, media and an optional call-to-action
 * button all become click views. The filled view then replaces whatever the container held, with
 * horizontal margins and a layout rule.
 */
package com.bp.launcher.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.widget.AdClickViewContainer;
import com.bp.widget.RoundImageView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.wallpaper.t910000812.R;

class NativeAdListener implements AdLoader.AdCallback {
    final SearchActivity searchActivity;

    NativeAdListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd ad) {
        this.searchActivity.nativeAd = ad;
        // The container is passed as the parent with attach set to false, so the view gets the
        // container's layout params, which the later cast to RelativeLayout.LayoutParams depends
        // on.
        View inflate = LayoutInflater.from(this.searchActivity.getContext()).inflate(R.layout.layout_google_native_ad_mid3, this.searchActivity.adContainer, false);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) inflate;
        AdClickViewContainer adClickViewContainer = (AdClickViewContainer) inflate.findViewById(R.id.rl_ad_home);
        RoundImageView roundImageView1 = (RoundImageView) unifiedNativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) unifiedNativeAdView.findViewById(R.id.native_ad_title);
        TextView textView2 = (TextView) unifiedNativeAdView.findViewById(R.id.native_ad_sponsored_label);
        View callToActionView = unifiedNativeAdView.findViewById(R.id.native_ad_call_to_action);
        TextView textView3 = (TextView) unifiedNativeAdView.findViewById(R.id.native_ad_call_text);
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.native_ad_media);
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        // A missing ad icon falls back to a bundled default drawable.
        if (ad.getIcon() != null) {
            roundImageView1.setImageDrawable(ad.getIcon().getDrawable());
        } else {
            roundImageView1.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        textView.setText(ad.getHeadline());
        textView2.setText(ad.getBody());
        String callToAction = ad.getCallToAction();
        // The call-to-action button is made visible and clickable only when the ad supplies text
        // for it.
        if (!TextUtils.isEmpty(callToAction)) {
            callToActionView.setVisibility(View.VISIBLE);
            textView3.setText(callToAction);
            adClickViewContainer.addClickView(callToActionView);
        }
        // The icon, headline, body and media are added as click views, and the
        // AdClickViewContainer itself, not the button, is set as the call-to-action view.
        adClickViewContainer.addClickView(roundImageView1);
        adClickViewContainer.addClickView(textView);
        adClickViewContainer.addClickView(textView2);
        adClickViewContainer.addClickView(mediaView);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setCallToActionView(adClickViewContainer);
        // setNativeAd comes after the media and call-to-action views are set, so the ad is bound
        // with those views in place.
        unifiedNativeAdView.setNativeAd(ad);
        this.searchActivity.adContainer.setVisibility(View.VISIBLE);
        // Earlier content is removed first, so the container holds only this ad.
        this.searchActivity.adContainer.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) unifiedNativeAdView.getLayoutParams();
        // A dp_10 margin goes on each side.
        layoutParams.leftMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.rightMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.addRule(15);
        this.searchActivity.adContainer.addView(unifiedNativeAdView);
    }

    /**
     * A failure leaves the container as it was.
     */
    @Override
    public void onAdFailed(int i) {
    }
}
