/*
 * Ties image memory to the theme grid's scroll state. While the list moves, the ImageLoader's
 * clearMemory is called. Once the list is idle, trimMemory is called, and if the list cannot
 * scroll further down, the fragment's load-more indicator is also stopped.
 */
package com.bp.module.themestore;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.h.image.ImageLoader;

class ThemeMoreScrollListener extends RecyclerView.OnScrollListener {
    final ThemeMoreFragment fragment;

    ThemeMoreScrollListener(ThemeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // At the bottom once scrolling stops, the fragment's layout is told to finish loading
            // more.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                fragment.swipeToLoadLayout.finishLoadMore();
            }

            ImageLoader.getInstance().trimMemory();
        } else {
            // Any state other than idle, whether dragging or settling, calls clearMemory.
            ImageLoader.getInstance().clearMemory();
        }
    }
}
