/*
 * Handles a tap on an app drawer entry. When the adapter has a listener, the App goes to it.
 * Otherwise an installed app (type 0) is saved as recent and launched, and any other type is
 * tracked as a recommendation and opened in the store with a referrer.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.launcher.model.App;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class AppDrawerClickListener implements View.OnClickListener {

		final AppDrawerListAdapter adapter;
		final App app;

		AppDrawerClickListener(AppDrawerListAdapter adapter, App app) {
			this.adapter = adapter;
			this.app = app;
		}

		@Override
		public void onClick(View view) {
			// A set adapter listener takes over every tap, so neither the launch path nor the
			// store path runs.
			if (adapter.listener != null) {
				adapter.listener.onAppClick(app);
			} else if (app.type == 0) {
				Logger.logInfo("save receent app");
				//保存的已安装的应用
				if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
					BpApplication.getHomeActivity().getRecentAppManager().saveApp(app);
				}

				// The launch runs even when no home activity exists to record the recent app.
				ActivityNavigator.launchApp(view.getContext(), app, null);
			} else {
				EventTracker.trackEvent("L_APP_SEARCH", "Recommend Click", app._packageName, 0L);
				ObjectUtil.openStoreWithReferrer(BpApplication.getInstance(), app._packageName,
                        "lwp_launcher_app_drawer");
			}
		}
	}
