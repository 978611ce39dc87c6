/*
 * Turns a tap on an icon row into a toggle of that row's check box, so the check box's change
 * listener does the selection work.
 */
package com.bp.launcher.adapter;

import android.view.View;

class IconCheckClickListener implements View.OnClickListener {

		final IconListAdapter adapter;
		final IconListAdapter.IconListViewHolder holder;

		IconCheckClickListener(IconListAdapter adapter, IconListAdapter.IconListViewHolder holder) {
			this.adapter = adapter;
			this.holder = holder;
		}

		public void onClick(View v) {
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
		}
	}
