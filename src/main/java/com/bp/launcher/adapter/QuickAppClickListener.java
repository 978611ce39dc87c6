/*
 * Reports a tap on a quick app cell to the adapter's listener by its bound position, and ignores
 * taps while no listener is set.
 */
package com.bp.launcher.adapter;

import android.view.View;

class QuickAppClickListener implements View.OnClickListener {

		final QuickAppAdapter adapter;
		final int position;

		QuickAppClickListener(QuickAppAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			if (adapter.listener != null) {
				adapter.listener.onItemClick(position);
			}
		}
	}
