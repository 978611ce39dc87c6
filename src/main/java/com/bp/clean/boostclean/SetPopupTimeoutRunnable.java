package com.bp.clean.boostclean;

/**
 * Dismisses the boost result popup when nobody answered it in time.
 */
class SetPopupTimeoutRunnable implements Runnable {
    final BoostCleanPopup popup;

    SetPopupTimeoutRunnable(BoostCleanPopup boostCleanPopup) {
        popup = boostCleanPopup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
