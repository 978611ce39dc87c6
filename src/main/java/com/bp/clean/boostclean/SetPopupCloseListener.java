package com.bp.clean.boostclean;

import android.view.View;

/**
 * Dismisses the boost result popup when its close button is clicked.
 */
class SetPopupCloseListener implements View.OnClickListener {
    final BoostCleanPopup popup;

    SetPopupCloseListener(BoostCleanPopup boostCleanPopup) {
        popup = boostCleanPopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
