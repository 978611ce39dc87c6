/*
 * Handles a click by asking the hide-apps fragment to reload its app list in the background.
 */
package com.bp.launcher.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final HideAppsFragment fragment;

    BackClickListener(HideAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAppsInBackground();
    }
}
