/*
 * Forwards a tap on a bound view to the adapter's listener, passing the view and the APPCommModel
 * captured when this listener was made.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.APPCommModel;

class AppCommClickListener implements View.OnClickListener {

		final AppCommAdapter adapter;
		final APPCommModel model;

		AppCommClickListener(AppCommAdapter adapter, APPCommModel model) {
			this.adapter = adapter;
			this.model = model;
		}

		public void onClick(View v) {
			adapter.listener.onItemClick(v, model);
		}
	}
