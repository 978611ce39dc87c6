/*
 * Close-button handler that dismisses the loading popup's window only while that popup is marked
 * cancelable.
 */
package com.welrovan.widget;

import android.view.View;

class PopupCloseListener  implements View.OnClickListener {
    final LoadingPopup loadingPopup;

    PopupCloseListener(LoadingPopup loadingPopup) {
        this.loadingPopup = loadingPopup;
    }

    @Override
    public void onClick(View v) {
        if (loadingPopup.popupWindow != null && loadingPopup.cancelable) {
            loadingPopup.popupWindow.dismiss();
        }
    }
}
