/*
 * Renders a loaded native ad into NotifyFragment's adContainer. It inflates the ad layout, fills
 * the icon (a default image when the ad has none), the headline, the body text and the call to
 * action, registers the media and action views, and swaps the result into the container. A failed
 * load does nothing, so the container keeps whatever it showed.
 */
package com.bp.launcher.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bp.ads.AdLoader;
import com.bp.widget.RoundImageView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.wallpaper.t910000812.R;

class NotifyAdListener
        implements AdLoader.AdCallback {
    final NotifyFragment notifyFragment;

    NotifyAdListener(NotifyFragment notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativead) {
        // Inflated with no parent; it only gets one when it is added to adContainer below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(notifyFragment.activity).inflate(R.layout.layout_notify_bottom_google_ad, null);
        RoundImageView iconImage = adView.findViewById(R.id.native_ad_icon);
        TextView headerTv = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredIv = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView actionTv = adView.findViewById(R.id.native_ad_call_to_action);
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        if (nativead.getIcon() != null) {
            iconImage.setImageDrawable(nativead.getIcon().getDrawable());
        } else {
            iconImage.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        headerTv.setText(nativead.getHeadline());
        sponsoredIv.setText(nativead.getBody());
        String action = nativead.getCallToAction();
        // With an empty call to action, the button keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(action)) {
            actionTv.setVisibility(View.VISIBLE);
            actionTv.setText(action);
        }
        adView.setMediaView(mediaView);
        adView.setCallToActionView(actionTv);
        // The ad is attached only after the media and action views are registered on the ad view.
        adView.setNativeAd(nativead);
        notifyFragment.adContainer.setVisibility(View.VISIBLE);
        // Old children are removed first, so a second loaded ad replaces the first one instead of
        // stacking beneath it.
        notifyFragment.adContainer.removeAllViews();
        notifyFragment.adContainer.addView(adView);
    }

    @Override
    public void onAdFailed(int errorCode) {
    }
}
