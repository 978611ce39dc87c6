package com.bp.launcher.fragment;

/**
 * Stores the wallpaper list's width as the NotifyFragment's fixed item width; it is 0 before
 * layout.
 */
class NotifyWidthUpdater implements Runnable {
    final NotifyFragment fragment;

    NotifyWidthUpdater(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fixedItemWidth = fragment.wallpaperRecyclerView.getWidth();
    }
}
