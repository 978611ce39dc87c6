/*
 * Reports a long press to the adapter's item click listener, then returns false so the press is
 * not marked as consumed.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.IconModel;

class IconLongClickListener implements View.OnLongClickListener {

		final IconListAdapter adapter;
		final IconModel model;

		IconLongClickListener(IconListAdapter adapter, IconModel model) {
			this.adapter = adapter;
			this.model = model;
		}

		@Override
		public boolean onLongClick(View v) {
			adapter.itemClickListener.onIconLongClick(v, model);

			return false;
		}
	}
