/*
 * Watches the notification screen's scroll position. While it lies between four fifths down the
 * icon section and four fifths down the wallpaper section, it records it in pendingIndex and
 * attaches the prepared top native ad. pendingIndex lets NotifyNativeAdListener attach an ad that
 * finishes loading while the user is already in that band.
 */
package com.bp.launcher.fragment;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

class NotifyScrollListener implements NestedScrollView.OnScrollChangeListener {
    final NotifyFragmentNew notifyFragment;

    NotifyScrollListener(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        // If a section or the container is null, the exception is caught and printed and the
        // scroll event is ignored.
        try {
            // 图标区域在底部才添加上层广告
            if (scrollY > (notifyFragment.iconSection.getTop() + notifyFragment.iconSection.getHeight() * 4 / 5)
                    && scrollY < (notifyFragment.wallpaperSection.getTop() + notifyFragment.wallpaperSection.getHeight() * 4 / 5)) {
                // Both bounds are exclusive and use integer math. With iconSection at top 0 and
                // height 300 the lower bound is 240, so scrollY 240 is outside and 241 is inside.
                notifyFragment.pendingIndex = scrollY;
                Log.e("=====", "scrollView scroll to top");
                // The ad is attached only after it has loaded and while the container is empty, so
                // once the ad is shown, later scrolls in the band change nothing.
                if (notifyFragment.topNativeAdContainer != null && notifyFragment.nativeAd != null
                        && notifyFragment.nativeAdViewTop != null &&
                        notifyFragment.topNativeAdContainer.getChildCount() == 0) {
                    notifyFragment.topNativeAdContainer.setVisibility(View.VISIBLE);
                    notifyFragment.topNativeAdContainer.removeAllViews();
                    notifyFragment.topNativeAdContainer.addView(notifyFragment.nativeAdViewTop);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
