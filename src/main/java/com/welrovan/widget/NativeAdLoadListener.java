/*
 * Ad callback for the app drawer: when a native ad loads, it stores the load time and the ad on
 * the grid, inflates the small ad layout, fills in headline, body and an optional call-to-action,
 * registers the visible parts as clickable, and replaces whatever the grid's ad container held. A
 * failed load is only logged, and the container is left as it was.
 */
package com.welrovan.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bp.ads.AdLoader;
import com.bp.util.Logger;
import com.bp.widget.AdClickViewContainer;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.wallpaper.t910000812.R;

class NativeAdLoadListener implements AdLoader.AdCallback
{
    final AppDrawerGrid grid;

    NativeAdLoadListener(AppDrawerGrid grid)
    {
        this.grid = grid;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        // Recorded in wall-clock milliseconds before any view work, so it marks when the ad
        // arrived.
        grid.lastAdTime = System.currentTimeMillis();
        Logger.logInfo("google native ad load sucessful");

        grid.nativeAd = nativeAd;

        // Inflated against the container without attaching, so the root gets RelativeLayout params
        // that are adjusted below before it is added.
        UnifiedNativeAdView unifiedNative = (UnifiedNativeAdView) LayoutInflater.from(grid.context).inflate(R.layout.layout_google_native_ad_small1, grid.adContainer, false);

        AdClickViewContainer clickView = unifiedNative.findViewById(R.id.rl_ad_home);

        TextView title = unifiedNative.findViewById(R.id.native_ad_title);
        TextView sponsored = unifiedNative.findViewById(R.id.native_ad_sponsored_label);
        View adCallAction = unifiedNative.findViewById(R.id.native_ad_call_to_action);
        TextView callText = unifiedNative.findViewById(R.id.native_ad_call_text);
        MediaView mediaView = unifiedNative.findViewById(R.id.native_ad_media);
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

        title.setText(nativeAd.getHeadline());
        // The ad body goes into the view labelled for sponsored text.
        sponsored.setText(nativeAd.getBody());

        // Show the call-to-action only when the ad provides its text.
        String adCallAction_f = nativeAd.getCallToAction();

        if (!TextUtils.isEmpty(adCallAction_f))
        {
            adCallAction.setVisibility(View.VISIBLE);
            callText.setText(adCallAction_f);
            // The call-to-action view joins the click container only when it has text; otherwise
            // its visibility is left as the layout sets it.
            clickView.addClickView(adCallAction);
        }

        clickView.addClickView(title);
        clickView.addClickView(sponsored);
        clickView.addClickView(mediaView);

        unifiedNative.setMediaView(mediaView);
        // The whole click container is registered with the ad SDK as the call-to-action view, so
        // taps inside it are handled as ad clicks.
        unifiedNative.setCallToActionView(clickView);
        // The ad is bound last, after every asset view has been registered.
        unifiedNative.setNativeAd(nativeAd);

        // Any earlier ad view is removed, so a new load replaces the old ad instead of stacking on
        // it.
        grid.adContainer.removeAllViews();

        // These params exist because of the inflate against a parent above; the cast needs the
        // container to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) unifiedNative.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        unifiedNative.setLayoutParams(params);

        grid.adContainer.addView(unifiedNative);
        grid.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailed(int errorCode)
    {
        Logger.logInfo("google native ad load error:" + errorCode);

    }
}
