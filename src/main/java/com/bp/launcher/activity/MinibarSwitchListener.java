/*
 * Handles the minibar master switch: it relabels the switch on or off, saves the choice in
 * settings and asks the home activity, if there is one, to refresh its minibar.
 */
package com.bp.launcher.activity;

import android.widget.CompoundButton;

import com.bp.BpApplication;
import com.bp.applist.SettingsManager;

import live.wallpaper.t910000812.R;

class MinibarSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final MinibarEditActivity activity;

    MinibarSwitchListener(MinibarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setText(isChecked ? R.string.on : R.string.off);
        SettingsManager.getInstance().setMinibarEnable(isChecked);
        // With no home activity, the setting is still saved and nothing is refreshed.
        if (BpApplication.getHomeActivity() != null) {
            BpApplication.getHomeActivity().refreshMinibar();
        }
    }
}
