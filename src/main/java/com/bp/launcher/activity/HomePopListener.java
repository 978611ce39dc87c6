/*
 * While a popup is open, the desktop and dock take the black_50 color; when it closes, both return
 * to the saved desktop color.
 */
package com.bp.launcher.activity;

import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;
import com.bp.listener.PopupListener;

import live.wallpaper.t910000812.R;

class HomePopListener implements PopupListener {
    final HomeActivity activity;

    HomePopListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopDismiss() {
        DesktopLayouts.setDesktopColor(activity, SettingsManager.getInstance().getDesktopColor());
        // The dock is restored with the desktop color too, not with a separate dock setting.
        DesktopLayouts.setDockColor(activity, SettingsManager.getInstance().getDesktopColor());
    }

    @Override
    public void onPopShow() {
        DesktopLayouts.setDesktopColor(activity, activity.getResources().getColor(R.color.black_50));
        DesktopLayouts.setDockColor(activity, activity.getResources().getColor(R.color.black_50));
    }
}
