/*
 * Builds the notification screen's top native ad when AdLoader delivers one. onNativeAdLoaded
 * stores the ad, inflates its layout and fills the icon, headline, body, call-to-action and media
 * views. It registers these views with one AdClickViewContainer, which serves as the
 * call-to-action view, and keeps the finished view in nativeAdViewTop. The view is attached at
 * once only if pendingIndex lies in the band NotifyScrollListener checks; otherwise
 * NotifyScrollListener attaches it on a later scroll. Failures and impressions are ignored.
 */
package com.bp.launcher.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bp.ads.AdLoader;
import com.bp.util.DimenUtil;
import com.bp.widget.AdClickViewContainer;
import com.bp.widget.RoundImageView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.wallpaper.t910000812.R;

class NotifyNativeAdListener implements AdLoader.ImpressionListener {
    final NotifyFragmentNew notifyFragment;

    NotifyNativeAdListener(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        notifyFragment.nativeAd = nativeAd;
        // add native ad
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater
                .from(notifyFragment.activity)
                .inflate(R.layout.layout_notify_top_google_ad, notifyFragment.topNativeAdContainer, false);

        AdClickViewContainer adClickViewContainer = unifiedNativeAdView.findViewById(R.id.rl_ad_home);

        // The cast requires the layout to use RoundImageView for native_ad_icon.
        AppCompatImageView nativeAdIconView = (RoundImageView) unifiedNativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = unifiedNativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdAdvertiser = unifiedNativeAdView.findViewById(R.id.native_ad_sponsored_label);
        View nativeAdCallToAction = unifiedNativeAdView.findViewById(R.id.native_ad_call_to_action);
        TextView nativeAdCallToActionTv = unifiedNativeAdView.findViewById(R.id.native_ad_call_text);
        MediaView nativeAdMedia = unifiedNativeAdView.findViewById(R.id.native_ad_media);

        // FIT_XY stretches the media to the view's bounds without keeping its aspect ratio.
        nativeAdMedia.setImageScaleType(ImageView.ScaleType.FIT_XY);

        // Falls back to a bundled icon when getIcon() returns null, so the icon slot is never left
        // empty.
        if (nativeAd.getIcon() != null) {
            nativeAdIconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            nativeAdIconView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        nativeAdTitle.setText(nativeAd.getHeadline());
        // The ad body text goes into the view with the sponsored label id.
        nativeAdAdvertiser.setText(nativeAd.getBody());

        String callToAction = nativeAd.getCallToAction();

        // The button is only ever made visible here. With an empty call-to-action text it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(callToAction)) {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdCallToActionTv.setText(callToAction);
        }
        unifiedNativeAdView.setMediaView(nativeAdMedia);

        // The icon, title, body, button and media are all handed to adClickViewContainer, and that
        // container alone is registered below as the call-to-action view.
        adClickViewContainer.addClickView(nativeAdIconView);
        adClickViewContainer.addClickView(nativeAdTitle);
        adClickViewContainer.addClickView(nativeAdAdvertiser);
        adClickViewContainer.addClickView(nativeAdCallToAction);
        adClickViewContainer.addClickView(nativeAdMedia);

        unifiedNativeAdView.setCallToActionView(adClickViewContainer);
        // setNativeAd comes after the asset views are set, so the ad is bound to views that are
        // already registered.
        unifiedNativeAdView.setNativeAd(nativeAd);
        // The layout was inflated with topNativeAdContainer as its parent, so these params come
        // from that container; the cast requires the container to be a RelativeLayout.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) unifiedNativeAdView.getLayoutParams();
        // Margins of 11 dp are set on the left, right and top only.
        p.leftMargin = DimenUtil.dpToPx(11.0F);
        p.rightMargin = DimenUtil.dpToPx(11.0F);
        p.topMargin = DimenUtil.dpToPx(11.0F);
        unifiedNativeAdView.setLayoutParams(p);
        // pendingIndex is the last scroll position NotifyScrollListener saw inside the band. With
        // iconSection at top 100 and height 500, and wallpaperSection at top 700 and height 1000,
        // the band is 500 < y < 1500.
        notifyFragment.nativeAdViewTop = unifiedNativeAdView;

        // 当滚动到一定位置时，才添加广告到顶部
        if (notifyFragment.pendingIndex > (notifyFragment.iconSection.getTop() +
                notifyFragment.iconSection.getHeight() * 4 / 5) &&
                notifyFragment.pendingIndex < (notifyFragment.wallpaperSection.getTop() +
                        notifyFragment.wallpaperSection.getHeight() * 4 / 5)) {
            Log.e("=====", "scrollView scroll to top");
            // The empty-container check means that, if NotifyScrollListener has already added a
            // view, this adds nothing, so the ad is attached once.
            if (notifyFragment.topNativeAdContainer != null && notifyFragment.nativeAd != null &&
                    notifyFragment.nativeAdViewTop != null &&
                    notifyFragment.topNativeAdContainer.getChildCount() == 0) {
                notifyFragment.topNativeAdContainer.setVisibility(View.VISIBLE);
                notifyFragment.topNativeAdContainer.removeAllViews();
                notifyFragment.topNativeAdContainer.addView(notifyFragment.nativeAdViewTop);
                Log.e("=====", "scrollView scroll to top add view");
            }
        }
    }

    /**
     * A failed load leaves nativeAd and nativeAdViewTop as they were.
     */
    @Override
    public void onAdFailed(int nativeErrorCode) {

    }

    @Override
    public void onAdImpression() {

    }
}
