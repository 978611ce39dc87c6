/*
 * Applies the icon series shown in IconsActivity when clicked: records the event, saves the series
 * in settings, broadcasts an icon-change action, shows a success toast and closes the activity.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.view.View;

import com.bp.applist.SettingsManager;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

class IconApplyListener implements View.OnClickListener {
    final IconsActivity activity;

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent("L_Theme_Center", "Icon_Apply", this.activity.iconModel.getSeriesName(), 0L);
        SettingsManager.getInstance().setIconSeries(this.activity.iconModel.getSeriesName());
        Logger.logInfo("icon used " + this.activity.iconModel.getSeriesName());
        Intent intent1 = new Intent();
        // The series is saved before the broadcast goes out, so anything reacting to it can
        // already read the new value from settings.
        intent1.setAction("action_icon_change");
        this.activity.sendBroadcast(intent1);
        ObjectUtil.showBottomToast(this.activity.getApplicationContext(), R.string.hint_set_wallpaper_success);
        this.activity.finish();
    }

    IconApplyListener(IconsActivity iconsActivity) {
        this.activity = iconsActivity;
    }
}
