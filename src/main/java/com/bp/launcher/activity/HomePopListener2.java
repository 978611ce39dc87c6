/*
 * Tints the desktop and dock while a popup is shown and restores them when it closes. Showing
 * applies the black_50 color resource; dismissing reapplies the inset color from SettingsManager,
 * tracks whether the upload-apps permission is on as 1 or 0, and marks the popup as handled on the
 * home controller.
 */
package com.bp.launcher.activity;

import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;
import com.bp.desktop.env.AppEnvironment;
import com.bp.listener.PopupListener;
import com.bp.util.EventTracker;

import live.wallpaper.t910000812.R;

class HomePopListener2 implements PopupListener {
    final HomeActivity activity;

    HomePopListener2 ( HomeActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onPopDismiss () {
        DesktopLayouts.setDesktopColor( activity, SettingsManager.getInstance().getDesktopInsetColor() );
        DesktopLayouts.setDockColor( activity, SettingsManager.getInstance().getDesktopInsetColor() );
        int status = AppEnvironment.getAppSettings().isUploadAppsPermission() ? 1 : 0;
        EventTracker.trackEvent( "L_DeskTop", "PackageCollection", activity.getPackageName(), status );
        activity.homeController.popupHandled = true;
    }

    @Override
    public void onPopShow () {
        DesktopLayouts.setDesktopColor( activity, activity.getResources().getColor( R.color.black_50 ) );
        DesktopLayouts.setDockColor( activity, activity.getResources().getColor( R.color.black_50 ) );
    }
}
