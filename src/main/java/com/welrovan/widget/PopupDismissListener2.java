/*
 * Passes the PopupWindow's dismiss callback on to the HomeChoicePopup's listener as onPopDismiss;
 * with no listener set, dismissal goes unreported.
 */
package com.welrovan.widget;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final HomeChoicePopup controller;

    PopupDismissListener2(HomeChoicePopup controller2) {
        this.controller = controller2;
    }

    @Override
    public void onDismiss() {
        if (this.controller.listener != null) {
            this.controller.listener.onPopDismiss();
        }
    }
}
