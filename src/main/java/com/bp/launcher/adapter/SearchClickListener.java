package com.bp.launcher.adapter;

import android.os.Build;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.SettingsManager;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class SearchClickListener implements View.OnClickListener {

		final AppDrawerListAdapter adapter;

		SearchClickListener(AppDrawerListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			// Logs the device manufacturer and model with each default search tap.
			EventTracker.trackEvent("L_APP_SEARCH", "Default_Click", Build.MANUFACTURER + ":" + Build.MODEL, 0L);
			SettingsManager.getInstance().setPopSetLauncherEnable(true);
			// The default-apps settings open only while a home activity exists; the setting and event are
			// recorded either way.
			if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
				ObjectUtil.openDefaultAppsSettings(BpApplication.getHomeActivity());
			}
		}
	}
