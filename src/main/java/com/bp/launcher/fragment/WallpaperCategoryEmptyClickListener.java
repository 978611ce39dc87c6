/*
 * Lets a tap on the category screen's error view retry the load. When pendingRefresh is set, it
 * hides the error view, clears the flag and calls loadData. Because the flag is cleared first,
 * further taps do nothing until something sets it again.
 */
package com.bp.launcher.fragment;

import android.view.View;

class WallpaperCategoryEmptyClickListener implements View.OnClickListener {

    final WallpaperCategoryFragment wallpaperCategoryFragment;

    WallpaperCategoryEmptyClickListener(WallpaperCategoryFragment fragment) {
        this.wallpaperCategoryFragment = fragment;
    }

    @Override
    public void
    onClick(View v) {
        if (wallpaperCategoryFragment.pendingRefresh) {
            wallpaperCategoryFragment.errorView.setVisibility(View.GONE);
            wallpaperCategoryFragment.pendingRefresh = false;
            wallpaperCategoryFragment.loadData();
        }
    }
}
