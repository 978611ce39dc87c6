/*
 * On a tap in the wallpaper category grid, logs a Single_Click event with the item's package name
 * and opens that package in the app store through ObjectUtil; long presses do nothing. Unlike the
 * home listener, the event does not depend on a tab.
 */
package com.bp.launcher.fragment;

import android.view.View;

import com.bp.launcher.adapter.RVAdapter;
import com.bp.model.ResMode;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class WallpaperCategoryClickListener implements RVAdapter.OnResItemListener {
    final WallpaperCategoryFragment wallpaperCategoryFragment;

    WallpaperCategoryClickListener(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.wallpaperCategoryFragment = wallpaperCategoryFragment;
    }

    @Override
    public void onItemClick(View view, ResMode mode) {
        EventTracker.trackEvent("L_Wallpaper_Store", "Single_Click", mode.pkgName, 0L);
        ObjectUtil.openAppInStore(wallpaperCategoryFragment.getContext(), mode.pkgName);
    }

    @Override
    public void
    onItemLongClick(View view, ResMode mode) {

    }
}
