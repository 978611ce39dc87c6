/*
 * Dismisses the popup held by a PopupOwner when clicked, and does nothing if the owner has no
 * popup yet.
 */
package com.welrovan.widget;

import android.view.View;

class EmojiPopupCloseListener implements View.OnClickListener {

    final PopupOwner owner;

    EmojiPopupCloseListener(PopupOwner owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(owner.popupWindow!=null){
            owner.popupWindow.dismiss();
        }
    }
}
