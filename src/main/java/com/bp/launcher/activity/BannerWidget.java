/*
 * Drives a vertical pager of banners on the home screen. The banners list feeds a PagerAdapter
 * that builds either a Google native-ad view or an image banner for each page, and showNext
 * advances the pager on each timer tick from the caller. The adapter repeats the list by reporting
 * ten pages per banner and maps each page back with a modulo. Each image page gets a
 * BannerClickListener that reads the same list and pager. Nothing in this class adds to banners.
 */
package com.bp.launcher.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bp.applist.AppConstants;
import com.bp.launcher.model.BannerRecommModel;
import com.welrovan.widget.VerticalViewPager;
import com.bp.util.ImageLoadUtils;
import com.bp.widget.RoundImageView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class BannerWidget {

    private View rootView;
    //广告
    List<BannerRecommModel> banners = new ArrayList<>();
    VerticalViewPager viewPager;
    //上次切换时间
    private long lastSwitchTime = 0;

    public BannerWidget(View root) {
        rootView = root;
        initBanner();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    //初始化banner
    private void initBanner() {
        viewPager = rootView.findViewById(R.id.widget_banner);
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one built, so neighbouring banners and ads
        // stay bound while the pager moves.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * 计时器切换
     */
    public void showNext() {
        // Only the exact index banners.size()-1 wraps back to 0, so 3 banners step 0, 1, 2, 0;
        // from a higher page, such as 5 with 3 banners, it moves on to 6.
        int current = viewPager.getCurrentItem();
        if (current == banners.size() - 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(current + 1);
        }
    }

    /**
     * Created in initBanner, which the constructor calls, so it is set before any page is built.
     */
    private BannerPagerAdapter adapter;

    /**
     * Its widget field lets click listeners reach the banner list and the pager from the adapter.
     */
    class BannerPagerAdapter extends PagerAdapter {

        final BannerWidget widget = BannerWidget.this;

        private BannerPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Ten pages per banner let the user keep scrolling past the last banner; with no
            // banners the count is 0 and no page is built.
            return banners.size() * 10;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own root view, and destroyItem removes that same view
            // from the container.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View item;
            // The position is folded back into the list, so position 13 with 4 banners uses banner
            // 1.
            BannerRecommModel model = banners.get(position % banners.size());
            if (model.isAd) {
                //google ad
                UnifiedNativeAd nativeAd = model.nativeAd;
                // Inflated without a parent because the root itself is cast to UnifiedNativeAdView
                // and added to the container below.
                item = LayoutInflater.from(container.getContext()).inflate(R.layout.item_widget_ad_google, null);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) item;
                bindNativeAd(nativeAd, adView);
                container.addView(adView);
                return adView;
            } else {
                ImageView bannerImg;
                item = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_banner, container, false);
                bannerImg = (RoundImageView) item.findViewById(R.id.iv_widget_banner);
                ImageView ivDownload = item.findViewById(R.id.iv_banner_download);
                //show download icon
                if (AppConstants.storeSourceKey.equals(model.action)) {
                    ivDownload.setVisibility(View.VISIBLE);
                } else {
                    ivDownload.setVisibility(View.GONE);
                }
                ImageLoadUtils.loadAppImage(bannerImg, model.previewPath);
                // The listener sits on the image and reads the pager's current page at click time,
                // not this position.
                bannerImg.setOnClickListener(new BannerClickListener(BannerWidget.BannerPagerAdapter.this));
                container.addView(item);
                return item;
            }

        }
    }

    /**
     * google ad
     *
     * @param nativeAd
     * @param adView
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        ImageView icon = adView.findViewById(R.id.native_ad_icon);
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView cta = adView.findViewById(R.id.native_ad_call_to_action);
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        // Falls back to a bundled icon when the ad supplies none.
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            icon.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        //设置标题
        title.setText(nativeAd.getHeadline());
        // Get the call to action text
        String actionTxt = nativeAd.getCallToAction();
        // The call-to-action view is only made visible when there is text; otherwise it keeps its
        // inflated visibility.
        if (!TextUtils.isEmpty(actionTxt)) {
            cta.setVisibility(View.VISIBLE);
            cta.setText(actionTxt);
        }
        // Set other ad assets.
        adView.setMediaView(mediaView);
        adView.setCallToActionView(cta);
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
