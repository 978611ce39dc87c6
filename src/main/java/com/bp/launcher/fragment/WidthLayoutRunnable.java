/*
 * Sizes app tiles as two columns of the apps recycler's width less 6 dp, with a height 1.732 times
 * the tile width. For example, (366 − 18) / 2 = 174 wide and 301 high at 3 px per dp. The
 * fragment's apps then go to the adapter.
 */
package com.bp.launcher.fragment;

import com.bp.applist.ActivityNavigator;

class WidthLayoutRunnable implements Runnable {

    final NotifyFragmentNew fragment;

    WidthLayoutRunnable(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int width = (int) ((fragment.appsRecycler.getWidth()
                - ActivityNavigator.dpToPx(6.0F)) / 2);
        fragment.appWidth = (int) (width * 1.732f);
        fragment.appsAdapter.setItemSize(width, fragment.appWidth);
        fragment.appsAdapter.setItems(fragment.apps);
    }
}
