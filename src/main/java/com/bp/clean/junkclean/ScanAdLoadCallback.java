/*
 * Scan-screen ad callback that also syncs with scan completion. Both outcomes set adRequestDone. A
 * loaded ad is bound and shown, the action area is hidden through the scan listener, and the
 * display time is recorded; a failure sets adFailed instead. The fragment's scanDone flag decides
 * the timing. If the scan has finished, a loaded ad stays up for 5 seconds before showScanResult,
 * while a failure shows the result at once. If the scan has not finished, neither path shows the
 * result here.
 */
package com.bp.clean.junkclean;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bp.ads.AdLoader;
import com.bp.util.Logger;
import com.bp.widget.AdClickViewContainer;
import com.bp.widget.RoundImageView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.wallpaper.t910000812.R;

class ScanAdLoadCallback implements AdLoader.AdCallback {
    final JunkScanFragment fragment;

    ScanAdLoadCallback(JunkScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Logger.logInfo("scan ad load true");
        // The request is marked done before any views are built.
        fragment.adRequestDone = true;
        fragment.nativeAd =  nativeAd;
        // Inflated with the fragment's stored context; the container supplies only layout
        // parameters.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(fragment.context).inflate(R.layout.layout_google_native_ad_mid2, fragment.adContainer, false);
        AdClickViewContainer rlAdHome = (AdClickViewContainer) adView.findViewById(R.id.rl_ad_home);
        AppCompatImageView ivAppIcon = (RoundImageView) adView.findViewById(R.id.native_ad_icon);
        TextView tvTitle = (TextView) adView.findViewById(R.id.native_ad_title);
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
        if (!TextUtils.isEmpty(callToAction)) {
            // The call-to-action view is shown and made clickable only when the ad has non-empty
            // text.
            tvCall.setVisibility(View.VISIBLE);
            tvIntroduction.setText(callToAction);
            rlAdHome.addClickView(tvCall);
        }
        rlAdHome.addClickView(ivAppIcon);
        rlAdHome.addClickView(tvTitle);
        rlAdHome.addClickView(tvDescription);
        rlAdHome.addClickView(mediaView);
        adView.setMediaView(mediaView);
        // The click-view container becomes the ad view's call-to-action view, and setNativeAd is
        // called after both views are set.
        adView.setCallToActionView(rlAdHome);
        adView.setNativeAd(nativeAd);
        fragment.adContainer.setVisibility(View.VISIBLE);
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(adView);
        // The listener may be null; JunkScanCallback, for example, hides the activity's action
        // layout here.
        if (fragment.scanListener != null) {
            fragment.scanListener.hideAction();
        }
        // The placeholder is hidden once the real ad is in place.
        fragment.adPlaceholder.setVisibility(View.GONE);
        // Display moment in milliseconds since the epoch.
        fragment.adShownTime = System.currentTimeMillis();
        if (fragment.scanDone) {
            // Example: if the scan finished before the ad arrived, the result appears 5000 ms
            // after the ad is shown, through DelayedRefreshRunnable.
            fragment.handler.postDelayed(new DelayedRefreshRunnable(this), 5000);
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        Logger.logInfo("scan ad load true");
        // Both flags are set before scanDone is checked.
        fragment.adFailed = true;
        fragment.adRequestDone = true;
        if (fragment.scanDone) {
            fragment.showScanResult();
        }
    }
}
