/*
 * On an emoji click, records the emoji as recent and refreshes the recent page so it appears at
 * once, then shows the emoji's popup.
 */
package com.bp.launcher.activity;

import com.bp.launcher.fragment.EmojiFragment;
import com.bp.model.EmojiType;

class EmojiPagerSelectListener implements EmojiFragment.OnEmojiClickListener {

    final EmojiListCallback host;

    EmojiPagerSelectListener(EmojiListCallback host) {
        this.host = host;
    }

    @Override
    public void onEmojiClick(EmojiType item) {
        host.activity.emojiManager.addRecentEmoji(item);
        host.activity.recentFragment.refreshAdapter();
        host.activity.showPopup(item);
    }
}
