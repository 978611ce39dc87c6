/*
 * Dismisses the ad popup when its close button is tapped.
 */
package com.bp.clean.boostclean;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final CleanPopupAd popup;

    PopupCloseListener(CleanPopupAd cleanPopupAd) {
        popup = cleanPopupAd;
    }

    @Override
    public void onClick(View view) {
        // The dismiss does nothing if the Activity is already finishing or destroyed.
        popup.dismiss();
    }
}
