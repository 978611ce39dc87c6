/*
 * Handles the desktop theme action. It logs the click with the package name and starts the theme
 * list screen through ActivityNavigator, building the intent from the application context so no
 * home activity is needed. Failures are logged, not thrown.
 */
package com.welrovan.widget;

import android.content.Intent;
import android.view.View;

import com.bp.BpApplication;
import com.bp.util2.AppContext;
import com.bp.applist.ActivityNavigator;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.util.EventTracker;
import com.bp.util.Logger;

class ThemeClickListener implements View.OnClickListener {

    final AppItemView.ItemViewBuilder menu;

    ThemeClickListener(AppItemView.ItemViewBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent("L_DeskTop", "Theme_Click", BpApplication.getApplication().getPackageName(), 0L);
        try {
            ActivityNavigator.startIntent(new Intent(AppContext.getContext(), ThemeListActivity.class));
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

}
