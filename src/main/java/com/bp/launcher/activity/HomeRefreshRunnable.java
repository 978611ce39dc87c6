/*
 * Applies the desktop config from SettingsManager to the home activity's desktop view when run.
 */
package com.bp.launcher.activity;

import com.bp.applist.SettingsManager;

class HomeRefreshRunnable implements Runnable {
    final HomeActivity activity;
    final SettingsManager model;

    HomeRefreshRunnable(HomeActivity activity, SettingsManager model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        // The config is read at run time, so changes made after construction are included.
        activity.getDesktopView().applyConfig(model.getDesktopConfig());
    }
}
