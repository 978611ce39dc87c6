/*
 * Forwards an emoji tap to the fragment's external listener with the EmojiType at the tapped
 * position. Taps are dropped while no listener is set.
 */
package com.bp.launcher.fragment;

import com.bp.launcher.adapter.EmojiAdapter;
import com.bp.model.EmojiType;

class EmojiClickListener implements EmojiAdapter.OnEmojiClickListener {

    final EmojiFragment fragment;

    EmojiClickListener(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiClick(int position) {
        if (fragment.clickListener != null) {
            fragment.clickListener
                    .onEmojiClick((EmojiType) fragment.emojiTypes.get(position));
        }
    }

}
