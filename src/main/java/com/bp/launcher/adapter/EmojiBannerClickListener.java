/*
 * Sends a banner tap to the adapter's click listener with the captured EmojiBannerModle. When no
 * listener is set, the tap does nothing.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.launcher.model.EmojiBannerModle;

class EmojiBannerClickListener implements View.OnClickListener {

		final EmojiBannerAdapter adapter;
		final EmojiBannerModle model;

		EmojiBannerClickListener(EmojiBannerAdapter adapter, EmojiBannerModle model) {
			this.adapter = adapter;
			this.model = model;
		}

		public void onClick(View v) {
			if (adapter.clickListener != null) {
				adapter.clickListener.onBannerClick(model);
			}
		}
	}
