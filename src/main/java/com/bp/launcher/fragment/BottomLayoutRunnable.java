/*
 * Sizes the wallpaper tiles from the recycler's measured width, then hands the fragment's
 * wallpapers to the adapter.
 */
package com.bp.launcher.fragment;

import com.bp.util.DimenUtil;

class BottomLayoutRunnable implements Runnable {

    final NotifyFragmentNew fragment;

    BottomLayoutRunnable(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Two columns share the width less 6 dp. For example, 366 px at 3 px per dp gives (366 −
        // 18) / 2 = 174, and 174 × 1.732 gives a height of 301. Before layout, getWidth is 0.
        int width = (int) ((fragment.wallpaperRecycler.getWidth() - DimenUtil.dpToPx(fragment.activity, 6.0F)) / 2);
        fragment.iconWidth = (int) (width * 1.732f);
        fragment.wallpaperAdapter.setItemSize(width, fragment.iconWidth);
        fragment.wallpaperAdapter.setItems(fragment.wallpapers);
    }
}
