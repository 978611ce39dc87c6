/*
 * Handles the wallpaper choice in the home choice popup: it closes the popup, then, while the
 * stored activity exists and is not finishing, logs the event, marks a wallpaper as requested in
 * settings, lets the activity prepare the change, and opens ActMainActivity with fromLauncher set
 * to false.
 */
package com.welrovan.widget;

import android.os.Bundle;
import android.view.View;

import com.bp.activity.ActMainActivity;
import com.bp.applist.SettingsManager;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.EventTracker;

class SetDefaultWallpaperClickListener implements View.OnClickListener {
    final HomeChoicePopup controller;

    SetDefaultWallpaperClickListener(HomeChoicePopup controller2) {
        this.controller = controller2;
    }

    @Override
    public void onClick(View view) {
        // The popup closes even when the activity check below fails.
        this.controller.dismissPopup();
        if (this.controller.activityRef != null && this.controller.activityRef.get() != null && !((HomeActivity) this.controller.activityRef.get()).isFinishing()) {
            EventTracker.trackEvent("L_DeskTop", "Default_Wallpaper", "", 0L);
            SettingsManager.getInstance().setWallpaperRequested(true);
            ((HomeActivity) this.controller.activityRef.get()).prepareWallpaperChange();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLauncher", false);
            ((HomeActivity) this.controller.activityRef.get()).openActivity(ActMainActivity.class, bundle);
        }
    }
}
