/*
 * Forwards a popup dismissal to the emoji popup's callback. The field is read at dismiss time, so
 * a callback set after construction is still notified.
 */
package com.welrovan.widget;

import android.widget.PopupWindow;

class EmojiPopupDismissListener implements PopupWindow.OnDismissListener {

    final EmojiPopup emojiPopup;

    EmojiPopupDismissListener(EmojiPopup emojiPopup) {
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onDismiss() {
        if (emojiPopup.callback != null) {
            emojiPopup.callback.onPopDismiss();
        }
    }
}
