/*
 * Receives the ad request made by CleanPopupAd. When a native ad arrives, it inflates the ad
 * layout, fills the icon, headline, body, media and call-to-action views, and registers them with
 * the click container. It then places the result in the popup's adContainer. A failure leaves the
 * container as it was.
 */
package com.bp.clean.boostclean;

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

class NativeAdListener implements AdLoader.AdCallback {
    final CleanPopupAd popup;

    NativeAdListener(CleanPopupAd cleanPopupAd) {
        popup = cleanPopupAd;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Logger.logInfo("native ad loaded ");
        // The layout is inflated without a parent, so its root layout params only apply once it is
        // added to adContainer.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(popup.context).inflate(R.layout.layout_google_native_ad_mid1, null);
        AdClickViewContainer adClickViewContainer = (AdClickViewContainer) unifiedNativeAdView.findViewById(R.id.rl_ad_home);
        // The cast fails unless the layout uses RoundImageView for this id.
        AppCompatImageView appCompatImageView = (RoundImageView) unifiedNativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) unifiedNativeAdView.findViewById(R.id.native_ad_title);
        TextView textView2 = (TextView) unifiedNativeAdView.findViewById(R.id.native_ad_sponsored_label);
        View findViewById = unifiedNativeAdView.findViewById(R.id.native_ad_call_to_action);
        // The media view and the text views are cast directly, so the layout must supply these
        // exact types for their ids.
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.native_ad_media);
        TextView textView3 = (TextView) unifiedNativeAdView.findViewById(R.id.native_ad_call_text);
        // FIT_XY stretches image media to the view bounds, ignoring its aspect ratio.
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        // Ads without an icon fall back to a bundled default drawable, so the icon slot is never
        // empty.
        if (nativeAd.getIcon() != null) {
            appCompatImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            appCompatImageView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        textView.setText(nativeAd.getHeadline());
        // The body text goes into the view found by the sponsored-label id.
        textView2.setText(nativeAd.getBody());
        String callToAction = nativeAd.getCallToAction();
        // An empty or null call-to-action leaves its view at the layout's own visibility and keeps
        // it out of the click container.
        if (!TextUtils.isEmpty(callToAction)) {
            findViewById.setVisibility(View.VISIBLE);
            textView3.setText(callToAction);
            adClickViewContainer.addClickView(findViewById);
        }
        // The icon, title, body and media views are always added, whether or not a call-to-action
        // exists.
        adClickViewContainer.addClickView(appCompatImageView);
        adClickViewContainer.addClickView(textView);
        adClickViewContainer.addClickView(textView2);
        adClickViewContainer.addClickView(mediaView);
        unifiedNativeAdView.setMediaView(mediaView);
        // The whole container is set as the call-to-action view, rather than the button alone.
        unifiedNativeAdView.setCallToActionView(adClickViewContainer);
        // setNativeAd comes after the asset views are registered, as the ads library requires for
        // them to be tracked.
        unifiedNativeAdView.setNativeAd(nativeAd);
        popup.adContainer.setVisibility(View.VISIBLE);
        // Existing children are removed first, so a second load replaces the earlier ad instead of
        // stacking it.
        popup.adContainer.removeAllViews();
        popup.adContainer.addView(unifiedNativeAdView);
    }

    @Override
    public void onAdFailed(int i) {
    }
}
