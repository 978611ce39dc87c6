/*
 * Reacts to the app popup closing by calling dismiss on the popup's current window.
 */
package com.welrovan.widget;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {

    final AppPopupWindow popup;

    PopupDismissListener3(AppPopupWindow popup){
        this.popup = popup;
    }
    @Override
    public void onDismiss() {
        popup.popupWindow.dismiss();
    }
}
