/*
 * Swaps the icon of the third item (index 2) in the option view's first item list between the
 * closed-lock and open-lock drawables, then tells that list's adapter to rebind that item. As a
 * Runnable it can be posted to run later; any failure, such as a missing item or a failed cast, is
 * printed and logged instead of thrown.
 */
package com.welrovan.widget;

import com.bp.launcher.viewutils.AppItem;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

class LockIconUpdater implements Runnable {
    final DesktopOptionView optionView;
    final boolean locked;

    LockIconUpdater(DesktopOptionView optionView2, boolean z) {
        this.optionView = optionView2;
        this.locked = z;
    }

    @Override
    public void run() {
        try {
            if (this.locked) {
                AppItem appItem = (AppItem) this.optionView.itemViews[0].getItem(2);
                appItem.icon = optionView.getContext().getResources().getDrawable(R.drawable.ic_lock_white_36dp);
            } else {
                AppItem appItem = (AppItem) this.optionView.itemViews[0].getItem(2);
                appItem.icon = optionView.getContext().getResources().getDrawable(R.drawable.ic_lock_open_white_36dp);
            }
            optionView.itemViews[0].notifyAdapterItemChanged(2);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("updateLockIcon : " + e.toString());
        }
    }
}
