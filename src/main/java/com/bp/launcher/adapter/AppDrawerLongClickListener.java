/*
 * Passes a long press on a drawer entry to the adapter's listener, whose boolean result decides
 * whether the press counts as consumed.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.launcher.model.App;

class AppDrawerLongClickListener implements View.OnLongClickListener {

		final AppDrawerListAdapter adapter;
		final App app;

		AppDrawerLongClickListener(AppDrawerListAdapter adapter, App app) {
			this.adapter = adapter;
			this.app = app;
		}

		@Override
		public boolean onLongClick(View v) {
			return adapter.listener.onAppLongClick(app);
		}
	}
