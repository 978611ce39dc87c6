/*
 * Gives each ad item in the category grid a span of 2 and any other position, including one whose
 * item is null, a span of 1, so ads cover two columns.
 */
package com.bp.launcher.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bp.model.ResMode;

class WallpaperCategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperCategoryFragment wallpaperCategoryFragment;

    WallpaperCategorySpanSizeLookup(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.wallpaperCategoryFragment = wallpaperCategoryFragment;
    }

    @Override
    public int
    getSpanSize(int position) {
        // The cast requires adapter.getItem to return a ResMode or null, and adapter must already
        // be set when the grid asks for span sizes.
        ResMode mode = (ResMode) wallpaperCategoryFragment.adapter.getItem(position);
        if (mode != null && mode.isad) {
            return 2;
        } else {
            return 1;
        }
    }
}
