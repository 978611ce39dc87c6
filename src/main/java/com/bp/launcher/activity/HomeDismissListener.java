/*
 * Click handler that clears HomeActivity's popupShowing flag; when the flag is already false the
 * click changes nothing.
 */
package com.bp.launcher.activity;

import android.view.View;

class HomeDismissListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.popupShowing) {
            return;
        }
        this.activity.popupShowing = false;
    }
}
