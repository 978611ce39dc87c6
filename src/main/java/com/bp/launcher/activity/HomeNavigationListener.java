package com.bp.launcher.activity;

import androidx.annotation.NonNull;

/**
 * A selection in the navigation bar confirms the open dialog.
 */
class HomeNavigationListener implements b.a.a.l.j_2 {
    final HomeActivity activity;

    HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull b.a.a.l bar, @NonNull b.a.a.c_2 item) {
        activity.getDialogController().onConfirm();
    }
}
