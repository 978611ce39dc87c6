/*
 * Reports an emoji tap to the adapter's listener using the position fixed when this listener was
 * created.
 */
package com.bp.launcher.adapter;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {

		final EmojiAdapter adapter;
		final int position;

		EmojiClickListener(EmojiAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		public void onClick(View v) {
			adapter.listener.onEmojiClick(position);
		}
	}
