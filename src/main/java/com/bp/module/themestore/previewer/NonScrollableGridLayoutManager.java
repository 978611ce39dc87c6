/*
 * A grid layout manager whose vertical scrolling is switched off, so the RecyclerView itself never
 * scrolls vertically.
 */
package com.bp.module.themestore.previewer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollableGridLayoutManager extends GridLayoutManager {
    final ThemeDetailFragment fragment;

    NonScrollableGridLayoutManager(ThemeDetailFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is refused in every case.
        return false;
    }
}
