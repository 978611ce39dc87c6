/*
 * Handles the desktop wallpaper action. It logs the click, then opens ActMainActivity through the
 * home activity with fromLauncher set to true in the bundle.
 */
package com.welrovan.widget;

import android.os.Bundle;
import android.view.View;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivity;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class WallpaperClickListener implements View.OnClickListener {

    final AppItemView.ItemViewBuilder menu;

    WallpaperClickListener(AppItemView.ItemViewBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent("L_DeskTop", "WallPaper_Click", BpApplication.getApplication().getPackageName(), 0L);
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLauncher", true);
            // Without a home activity nothing is started, although the bundle is still built; any
            // exception is logged rather than thrown.
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity()))
                BpApplication.getHomeActivity().startActivityWithBundle(ActMainActivity.class, bundle);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

}
