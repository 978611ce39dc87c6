/*
 * Result-screen click handler that logs a tracking event and then either finishes the screen or
 * sends the user to the default-apps settings, depending on ObjectUtil.isDefaultLauncher.
 */
package com.bp.clean.junkclean;

import android.content.Context;
import android.view.View;

import com.bp.applist.SettingsManager;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class CleanClickListener implements View.OnClickListener {
    final JunkResultActivity activity;

    CleanClickListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent("Clean_Junk", "Clean_Junk_Default_Click", null, 0L);
        if (ObjectUtil.isDefaultLauncher((Context) activity)) {
            activity.finishResult();
        } else {
            // Sets the pop-set-launcher flag before leaving for the settings screen.
            SettingsManager.getInstance().setPopSetLauncherEnable(true);
            ObjectUtil.openDefaultAppsSettings(activity);
        }
    }
}
