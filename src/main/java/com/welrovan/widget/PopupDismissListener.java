/*
 * Forwards the popup window's dismiss event to the HomePopup's listener and does nothing when none
 * is set.
 */
package com.welrovan.widget;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final HomePopup host;

    PopupDismissListener(HomePopup homePopup) {
        host = homePopup;
    }

    public void onDismiss() {
        if (host.listener != null)
            host.listener.onPopDismiss();
    }
}
