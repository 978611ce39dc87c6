/*
 * Passes a tapped grid entry's NotifyResModel to the adapter's item click listener, and ignores
 * the tap while that listener is null.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.NotifyResModel;

class NotifyGridClickListener implements View.OnClickListener {

		final NotifyGridAdapter adapter;
		final NotifyResModel model;

		NotifyGridClickListener(NotifyGridAdapter adapter, NotifyResModel model) {
			this.adapter = adapter;
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			if (adapter.itemClickListener != null) {
				adapter.itemClickListener.onItemClick(model);
			}
		}
	}
