/*
 * Handles taps on a rotating-banner image. It finds the banner under the pager's current page and
 * logs it, then acts on the banner's action: it opens the theme list at index 3 on the home
 * screen, opens the click URL as a game, or opens the package in the store. Each branch records a
 * tracking event under the L_Rotate_Widget category, and an action matching none of the three keys
 * does nothing.
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.AppConstants;
import com.bp.launcher.model.BannerRecommModel;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class BannerClickListener implements View.OnClickListener {

    final BannerWidget.BannerPagerAdapter adapter;

    BannerClickListener(BannerWidget.BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The pager reports more pages than there are banners, so the page index wraps by the
        // banner count: with 3 banners, page 7 maps to banner 1.
        BannerRecommModel model = adapter.widget.banners.get(adapter.widget.viewPager.getCurrentItem() %
                adapter.widget.banners.size());
        Logger.logInfo("widget page position" + adapter.widget.viewPager.getCurrentItem() + " --> click" +
                "  action=" + model.action + " pkgName=" + model.pkgName);
        if (AppConstants.selfSourceKey.equals(model.action)) {
            EventTracker.trackEvent("L_Rotate_Widget",
                    "Single_Click",
                    BpApplication.getApplication().getPackageName(), 0);

            Bundle bundle = new Bundle();
            bundle.putInt("index", 3);
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                BpApplication.getHomeActivity().startActivityWithBundle(ThemeListActivity.class, bundle);
            }
        } else if (AppConstants.browserSourceKey.equals(model.action)) {
            EventTracker.trackEvent("L_Rotate_Widget",
                    "Game_Click", model.clickUrl, 0);
            // With no home activity, the game screen is started directly from the application
            // instance.
            if (BpApplication.getHomeActivity() != null) {
                BpApplication.getHomeActivity().openGameUrl(model.clickUrl);
            } else {
                GameActivity.start(BpApplication.instance, model.clickUrl);
            }

        } else if (AppConstants.storeSourceKey.equals(model.action)) {
            EventTracker.trackEvent("L_Rotate_Widget",
                    "Theme_Click", model.pkgName, 0);
            ObjectUtil.openAppInStore(BpApplication.getApplication(), model.pkgName);
        }
    }
}
