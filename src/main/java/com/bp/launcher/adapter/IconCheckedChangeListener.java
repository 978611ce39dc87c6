/*
 * Keeps at most one icon check box selected in the adapter. Checking a box unchecks the one held
 * in checkBoxes, stores the new box and records its position in selectedIndex. Unchecking sets
 * selectedIndex to -1.
 */
package com.bp.launcher.adapter;

import android.widget.CompoundButton;

class IconCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

		final IconListAdapter adapter;
		final IconListAdapter.IconListViewHolder holder;
		final int position;

		IconCheckedChangeListener(IconListAdapter adapter, IconListAdapter.IconListViewHolder holder, int position) {
			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			if (isChecked) {
				if (adapter.checkBoxes.size() == 1) {
					// The old box is unchecked before the new position is recorded. Any change
					// listener on the old box may reset selectedIndex to -1, and the assignment
					// below then overwrites that reset.
					adapter.checkBoxes.remove(0).setChecked(false);
				}

				adapter.checkBoxes.add(holder.checkBox);
				adapter.selectedIndex = position;
			} else {
				if (adapter.checkBoxes.contains(holder.checkBox)) {
					adapter.checkBoxes.remove(0);
				}

				adapter.selectedIndex = -1;
			}

		}
	}
