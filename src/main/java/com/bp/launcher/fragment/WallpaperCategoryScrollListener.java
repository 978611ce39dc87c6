/*
 * Ties image memory to the wallpaper category list's scroll state, as HomeScrollListener does for
 * the home list. Dragging or settling clears the image cache memory. On idle, the cache is trimmed
 * and the load-more indicator is turned off once the list cannot scroll further down.
 */
package com.bp.launcher.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.h.image.ImageLoader;

class WallpaperCategoryScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperCategoryFragment wallpaperCategoryFragment;

    WallpaperCategoryScrollListener(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.wallpaperCategoryFragment = wallpaperCategoryFragment;
    }

    @Override
    public void
    onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // Direction 1 is downward, so the indicator is turned off only at the bottom; at
                // other positions it is left as it is.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    wallpaperCategoryFragment.swipeLayout.setLoadingMore(false);
                }
                ImageLoader.getInstance().trimMemory();
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                ImageLoader.getInstance().clearMemory();
                break;
        }
    }
}
