/*
 * Click listener that closes the theme list through finishWithTransition, whichever view it is
 * attached to.
 */
package com.bp.launcher.activity;

import android.view.View;

class ThemeListBackListener implements View.OnClickListener {

    final ThemeListActivity activity;

    ThemeListBackListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithTransition();
    }
}
