/*
 * Passes a tapped game model to the adapter's item click listener, and does nothing when that
 * listener is null.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.launcher.model.RecommendGameModel;

class GameItemClickListener implements View.OnClickListener {

		final GameAdapter adapter;
		final RecommendGameModel model;

		GameItemClickListener(GameAdapter adapter, RecommendGameModel model) {
			this.adapter = adapter;
			this.model = model;
		}

		public void onClick(View v) {
			if (adapter.itemClickListener != null) {
				adapter.itemClickListener.onGameClick(model);
			}
		}
	}
