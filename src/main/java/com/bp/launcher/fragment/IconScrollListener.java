package com.bp.launcher.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.h.image.ImageLoader;

/**
 * At idle it ends load-more at the bottom and trims image memory; while moving it clears image
 * memory.
 */
class IconScrollListener extends RecyclerView.OnScrollListener {
    final IconFragment fragment;

    IconScrollListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // A direction of 1 checks for downward scrolling; false means the list is at its end.
                if (!recyclerView.canScrollVertically(1)) {
                    fragment.onLoadCompleted();
                }
                ImageLoader.getInstance().trimMemory();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                ImageLoader.getInstance().clearMemory();
                break;
        }
    }
}
