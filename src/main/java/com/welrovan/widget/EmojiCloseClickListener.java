/*
 * Closes the emoji popup from its close button. EmojiPopup.dismiss leaves the popup alone if its
 * activity is finishing or destroyed.
 */
package com.welrovan.widget;

import android.view.View;

class EmojiCloseClickListener implements View.OnClickListener {

    final EmojiPopup emojiPopup;

    EmojiCloseClickListener(EmojiPopup emojiPopup) {
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onClick(View v) {
        emojiPopup.dismiss();
    }
}
