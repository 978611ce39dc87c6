/*
 * Binds a mixed list of ThemeBean rows, where each row is either a theme tile or a Google native
 * ad slot. The constructor maps each item type to a layout, and convert picks a branch from the
 * holder's view type. Theme rows get their title and a Glide-loaded background image. Ad rows go
 * through bindNativeAd, which inflates a fresh native ad view on every bind and swaps it into the
 * row's container.
 */
package com.bp.module.themestore.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.util2.AppContext;
import com.bp.model.ThemeBean;
import com.bp.util.ImageLoadUtils;
import com.bp.widget.AdClickViewContainer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import live.wallpaper.t910000812.R;

import org.jetbrains.annotations.NotNull;

public class ThemeListAdapter extends BaseMultiItemQuickAdapter<ThemeBean, BaseViewHolder> {

    public ThemeListAdapter() {
        super();
        // 1: 主题条目, 0: 广告条目
        addItemType(1, R.layout.item_wallpaper_list);
        addItemType(0,R.layout.item_wallpaper_ad);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ThemeBean item) {
        // View types other than 1 and 0 fall through both branches and bind nothing.
        int viewType = helper.getItemViewType();
        if (1 == viewType) {
            helper.setText(R.id.res_title,item.title);
            ImageView thumbnailView = helper.getView(R.id.res_iv_image);
            ImageLoadUtils.loadGlideImage(thumbnailView, item.getBgPath());
        } else if (0 == viewType) {
            bindNativeAd(helper, item.googleAd);
        }
    }

    /**
     * Does nothing when the ad is null, leaving the container as it was. Otherwise a new ad view
     * is inflated on each call without a parent, so its root's XML layout attributes are dropped
     * and the container's default layout params apply when it is added.
     */
    public void bindNativeAd(BaseViewHolder helper, UnifiedNativeAd nativeAd) {
        if (nativeAd != null || nativeAd  != null) {

            ViewGroup adsParent = helper.getView(R.id.rl_native_ad_container);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_google_native_ad_mid1, null);
            // Locate the view that will hold the profile image, the media content and the native ad's
            // call to action button.
            AdClickViewContainer nativeAdTouchViewId = (AdClickViewContainer) adView.findViewById(R.id.rl_ad_home);
            ImageView nativeAdIconView = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitleView = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSubtitleView = adView.findViewById(R.id.native_ad_sponsored_label);
            View nativeAdCallToActionView = adView.findViewById(R.id.native_ad_call_to_action);
            TextView nativeAdCallToActionTextView = adView.findViewById(R.id.native_ad_call_text);
            MediaView nativeAdMediaView = adView.findViewById(R.id.native_ad_media);
            nativeAdMediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            // Falls back to a bundled default icon when the ad carries no icon.
            if (nativeAd.getIcon() != null) {
                nativeAdIconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                nativeAdIconView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
            }
            // Set the text fields.
            nativeAdTitleView.setText(nativeAd.getHeadline());
            nativeAdSubtitleView.setText(nativeAd.getBody());
            String nativeAdCallToAction = nativeAd.getCallToAction();
            // Only show the call to action button if the message is present.
            if (!TextUtils.isEmpty(nativeAdCallToAction)) {
                nativeAdCallToActionView.setVisibility(View.VISIBLE);
                nativeAdCallToActionTextView.setText(nativeAdCallToAction);
                nativeAdTouchViewId.addClickView(nativeAdCallToActionView);
            }


            // Hands the icon, title, body and media views to the container's click list, alongside
            // the call-to-action view that may have been added above.
            nativeAdTouchViewId.addClickView(nativeAdIconView);
            nativeAdTouchViewId.addClickView(nativeAdTitleView);
            nativeAdTouchViewId.addClickView(nativeAdSubtitleView);
            nativeAdTouchViewId.addClickView(nativeAdMediaView);
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setMediaView(nativeAdMediaView);
            // The outer touch container, not the inner button, is given to the SDK as the
            // call-to-action view.
            adView.setCallToActionView(nativeAdTouchViewId);
            adView.setNativeAd(nativeAd);
            // Clearing before adding leaves a single ad view in the container when a recycled
            // holder is bound again.
            adsParent.setVisibility(View.VISIBLE);
            adsParent.removeAllViews();
            adsParent.addView(adView);
        }
    }

}
