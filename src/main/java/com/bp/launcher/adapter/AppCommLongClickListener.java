/*
 * Reports a long press to the adapter's listener along with the captured APPCommModel.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.APPCommModel;

class AppCommLongClickListener implements View.OnLongClickListener {

		final AppCommAdapter adapter;
		final APPCommModel model;

		AppCommLongClickListener(AppCommAdapter adapter, APPCommModel model) {
			this.adapter = adapter;
			this.model = model;
		}

		@Override
		public boolean onLongClick(View view) {
			adapter.listener.onItemLongClick(view, model);

			// Returning false leaves the long press unconsumed, so the view may still deliver a
			// click when the touch ends.
			return false;
		}
	}
