/*
 * Forwards a popup's dismiss event to the helper's show listener; when no listener is set, the
 * dismissal is ignored.
 */
package com.welrovan.widget;

import android.widget.PopupWindow;

class PermissionDismissListener implements PopupWindow.OnDismissListener {
    final PermissionPopupHelper host;

    PermissionDismissListener(PermissionPopupHelper host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        if (host.popShowListener != null){
            host.popShowListener.onPopDismiss();
        }
    }
}
