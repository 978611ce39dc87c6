/*
 * Resets the desktop and the dock to the color stored in SettingsManager once the second popup
 * closes, then sets HomeActivity's secondPopup to null so the closed window is no longer
 * referenced.
 */
package com.bp.launcher.activity;

import android.widget.PopupWindow;

import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;

class SecondPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity homeActivity;

    SecondPopupDismissListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onDismiss() {
        DesktopLayouts.setDesktopColor(this.homeActivity, SettingsManager.getInstance().getDesktopColor());
        DesktopLayouts.setDockColor(this.homeActivity, SettingsManager.getInstance().getDesktopColor());
        this.homeActivity.secondPopup = null;
    }
}
