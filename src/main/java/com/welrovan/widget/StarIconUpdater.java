/*
 * Swaps the icon of the second item (index 1) in the option view's first item list between the
 * filled-star and outlined-star drawables, then tells that list's adapter to rebind that item. As
 * a Runnable it can be posted to run later; any failure, such as a missing item or a failed cast,
 * is printed and logged instead of thrown.
 */
package com.welrovan.widget;

import com.bp.launcher.viewutils.AppItem;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

class StarIconUpdater implements Runnable {
    final DesktopOptionView optionView;
    final boolean starred;

    StarIconUpdater(DesktopOptionView optionView2, boolean z) {
        this.optionView = optionView2;
        this.starred = z;
    }

    @Override
    public void run() {
        try {
            if (this.starred) {
                AppItem appItem = (AppItem) this.optionView.itemViews[0].getItem(1);
                appItem.icon = optionView.getContext().getResources().getDrawable(R.drawable.ic_star_white_36dp);
            } else {
                AppItem appItem = (AppItem) this.optionView.itemViews[0].getItem(1);
                appItem.icon = optionView.getContext().getResources().getDrawable(R.drawable.ic_star_border_white_36dp);
            }
            optionView.itemViews[0].notifyAdapterItemChanged(1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("updateHomeIcon : " + e.toString());
        }
    }
}
