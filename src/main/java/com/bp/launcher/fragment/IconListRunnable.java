/*
 * Runs on the UI thread after IconLoadRunnable has read the icons and delivers that list to the
 * owning IconFragment's onIconsLoaded.
 */
package com.bp.launcher.fragment;

import java.util.List;

class IconListRunnable implements Runnable {
    final IconLoadRunnable callback;
    final List list;

    IconListRunnable(IconLoadRunnable iconCallback, List list) {
        callback = iconCallback;
        this.list = list;
    }

    @Override
    public void
    run() {
        callback.iconFragment.onIconsLoaded(list);
    }
}
