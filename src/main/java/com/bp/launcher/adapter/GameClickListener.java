/*
 * On a tap, opens the captured game's play URL through the home activity. If no home activity
 * exists, the tap is ignored.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.model.RecommendGameModel;
import com.bp.util.ObjectUtil;

class GameClickListener implements View.OnClickListener {

		final AppGameAdatper adapter;
		final RecommendGameModel game;

		GameClickListener(AppGameAdatper adapter, RecommendGameModel game) {
			this.adapter = adapter;
			this.game = game;
		}

		@Override
		public void onClick(View v) {
			if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
				BpApplication.getHomeActivity().openGame(game.playUrl);
			}
		}
	}
