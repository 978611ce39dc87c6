/*
 * Forwards an icon tap to the adapter's item click listener with the view and the captured
 * IconModel.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.IconModel;

class IconClickListener implements View.OnClickListener {
		final IconListAdapter adapter;
		final IconModel model;

		IconClickListener(IconListAdapter adapter, IconModel model) {
			this.adapter = adapter;
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			adapter.itemClickListener.onIconClick(v, model);
		}
	}
