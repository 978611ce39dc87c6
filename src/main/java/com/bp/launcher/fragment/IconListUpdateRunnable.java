/*
 * Delivers a list received by IconFragmentCallback to IconFragment.onIconsLoaded.
 * IconFragmentCallback posts it with runOnUiThread, so the fragment's views are updated on the
 * main thread.
 */
package com.bp.launcher.fragment;

import java.util.List;

class IconListUpdateRunnable implements Runnable {
    final IconFragmentCallback callback;
    final List list;

    IconListUpdateRunnable(IconFragmentCallback iconCallback, List list) {
        callback = iconCallback;
        this.list = list;
    }

    @Override
    public void
    run() {
        callback.iconFragment.onIconsLoaded(list);
    }
}
