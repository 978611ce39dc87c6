/*
 * Handles the choice to make this app the default home: it closes the choice popup, then, only
 * while the stored activity exists and is not finishing, records a click event tagged with the
 * device manufacturer, model and SDK level, sets the launcher-popup flag, clears the wallpaper
 * request, and opens the system default-apps settings from that activity.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.bp.applist.SettingsManager;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class SetDefaultHomeClickListener implements View.OnClickListener {
    final HomeChoicePopup controller;

    SetDefaultHomeClickListener(HomeChoicePopup controller2) {
        this.controller = controller2;
    }

    @Override
    public void onClick(View view) {
        // The popup closes even when the activity check below fails.
        this.controller.dismissPopup();
        if (this.controller.activityRef != null && this.controller.activityRef.get() != null && !((HomeActivity) this.controller.activityRef.get()).isFinishing()) {
            EventTracker.trackEvent("L_DeskTop", "Default_Click", Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.VERSION.SDK_INT, 0L);
            SettingsManager.getInstance().setPopSetLauncherEnable(true);
            SettingsManager.getInstance().setWallpaperRequested(false);
            ObjectUtil.openDefaultAppsSettings((Activity) this.controller.activityRef.get());
        }
    }
}
