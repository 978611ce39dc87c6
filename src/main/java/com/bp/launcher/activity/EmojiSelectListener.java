/*
 * Handles emoji clicks in EMOJListActivity by adding the emoji to the recent list and showing its
 * popup; no recent page is refreshed here.
 */
package com.bp.launcher.activity;

import com.bp.launcher.fragment.EmojiFragment;
import com.bp.model.EmojiType;

class EmojiSelectListener implements EmojiFragment.OnEmojiClickListener {

    final EMOJListActivity activity;

    EmojiSelectListener(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiClick(EmojiType item) {
        activity.emojiManager.addRecentEmoji(item);
        activity.showPopup(item);
    }
}
