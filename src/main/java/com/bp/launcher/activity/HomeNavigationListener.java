/*
 * Forwards any MaterialDialog button press to the home activity's dialog controller; neither the
 * dialog nor the action is checked.
 */
package com.bp.launcher.activity;

import androidx.annotation.NonNull;

/**
 * A press of the dialog's button confirms the open dialog.
 */
class HomeNavigationListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog bar, @NonNull com.afollestad.materialdialogs.DialogAction item) {
        // The controller is fetched on every click, not stored in this listener.
        activity.getDialogController().onConfirm();
    }
}
