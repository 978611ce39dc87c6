/*
 * Click handler that always dismisses the HomePopup. If the popup's activity is still alive, it
 * also records an event, updates two settings flags and opens the system default-apps settings
 * screen.
 */
package com.welrovan.widget;

import android.os.Build;
import android.view.View;

import com.bp.applist.SettingsManager;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class DefaultClickListener implements View.OnClickListener {
    final HomePopup host;

    DefaultClickListener(HomePopup homePopup) {
        host = homePopup;
    }

    public void onClick(View view) {
        host.dismiss();
        // The popup is dismissed either way, but the settings screen is opened only from an
        // activity that exists and is not finishing.
        if (host.activity != null && !host.activity.isFinishing()) {
            // The event label joins manufacturer, model and SDK level with colons.
            EventTracker.trackEvent("L_DeskTop", "Default_Click", Build.MANUFACTURER + ":" + Build.MODEL + ":" + android.os.Build.VERSION.SDK_INT, 0L);
            SettingsManager.getInstance().setPopSetLauncherEnable(true);
            SettingsManager.getInstance().setWallpaperRequested(false);
            ObjectUtil.openDefaultAppsSettings(host.activity);
        }
    }
}
