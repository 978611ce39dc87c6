/*
 * Sends a tapped PullDownModel to the adapter's item click listener via onPullDownClick, and does
 * nothing when no listener is set.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.PullDownModel;

class PullDownClickListener implements View.OnClickListener {

		final PullDownAdapter adapter;
		final PullDownModel model;

		PullDownClickListener(PullDownAdapter adapter, PullDownModel model) {
			this.adapter = adapter;
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			if (adapter.itemClickListener != null) {
				adapter.itemClickListener.onPullDownClick(model);
			}
		}

	}
