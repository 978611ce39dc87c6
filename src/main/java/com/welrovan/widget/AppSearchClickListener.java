/*
 * Click handler that logs a default-launcher click tagged with the device maker and model, enables
 * the set-launcher prompt setting, then opens the default-apps settings when a home activity
 * exists.
 */
package com.welrovan.widget;

import android.os.Build;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.SettingsManager;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class AppSearchClickListener implements View.OnClickListener
{
    final AppDrawerGrid grid;

    AppSearchClickListener(AppDrawerGrid grid)
    {
        this.grid = grid;
    }

    @Override
    public void onClick(View v)
    {
        // The label is built as maker:model, e.g. maker X and model Y log "X:Y".
        EventTracker.trackEvent("L_APP_SEARCH", "Default_Click", Build.MANUFACTURER+":"+ Build.MODEL,0);
        SettingsManager.getInstance().setPopSetLauncherEnable(true);

        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
            ObjectUtil.openDefaultAppsSettings(BpApplication.getHomeActivity());
        }

    }
}
