/*
 * Dismisses its emoji popup when run; EmojiPopup.show posts it with a delay so the popup closes on
 * its own.
 */
package com.welrovan.widget;

class EmojiAutoDismissRunnable implements Runnable {

    final EmojiPopup emojiPopup;

    EmojiAutoDismissRunnable(EmojiPopup emojiPopup) {
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void run() {
        emojiPopup.dismiss();
    }
}
