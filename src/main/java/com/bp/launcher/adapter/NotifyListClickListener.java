/*
 * Passes a tapped list entry's NotifyResModel to the adapter's item click listener, and ignores
 * the tap while that listener is null.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.NotifyResModel;

class NotifyListClickListener implements View.OnClickListener {

		final NotifyListAdapter adapter;
		final NotifyResModel model;

		NotifyListClickListener(NotifyListAdapter adapter, NotifyResModel model) {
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
