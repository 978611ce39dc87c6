package com.bp.launcher.activity;

import android.widget.PopupWindow;

import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;

/**
 * Resets the desktop and the dock to the color stored in SettingsManager when the third popup
 * closes. Only the colors change here, and no popup field on HomeActivity is touched.
 */
class ThirdPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity homeActivity;

    ThirdPopupDismissListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onDismiss() {
        DesktopLayouts.setDesktopColor(this.homeActivity, SettingsManager.getInstance().getDesktopColor());
        DesktopLayouts.setDockColor(this.homeActivity, SettingsManager.getInstance().getDesktopColor());
    }
}
