/*
 * Ties image memory to the home list's scroll state. While the list is dragged or settling, the
 * image cache memory is cleared. Once it is idle, memory is trimmed and, if the end is reached,
 * the swipe layout's load-more indicator is turned off.
 */
package com.bp.launcher.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.h.image.ImageLoader;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment homeFragment;

    HomeScrollListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void
    onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // Direction 1 asks about scrolling down, so this is true only when the list's
                // bottom is already on screen.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    homeFragment.swipeLayout.setLoadingMore(false);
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
