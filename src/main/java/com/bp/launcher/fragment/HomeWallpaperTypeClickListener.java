/*
 * Handles actions on wallpaper category tabs. onItemClick does nothing. onItemLongClick logs a
 * List_Click event with the category name and asks HomeFragment to open WallPaperCategoryActivity
 * for that type.
 */
package com.bp.launcher.fragment;

import android.view.View;

import com.bp.launcher.activity.WallPaperCategoryActivity;
import com.bp.launcher.adapter.WallpaperTabAdapter;
import com.bp.model.WallpaperType;
import com.bp.util.EventTracker;

class HomeWallpaperTypeClickListener implements WallpaperTabAdapter.OnWallpaperTypeListener {
    final HomeFragment homeFragment;

    HomeWallpaperTypeClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(View view, WallpaperType type) {

    }

    @Override
    public void
    onItemLongClick(View view, WallpaperType type) {
        EventTracker.trackEvent(
                "L_Wallpaper_Store",
                "List_Click",
                type.name, 0L);
        homeFragment.openDetailActivity(WallPaperCategoryActivity.class, type);
    }
}
