/*
 * Opens the search UI on click, then either focuses the input or, when a search was already in
 * progress, clears its text.
 */
package com.bp.launcher.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final AppListActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.showSearch();
        if (!this.activity.searching) {
            this.activity.searchInput.requestFocus();
        } else {
            this.activity.searchInput.getText().clear();
        }
    }

    SearchClickListener(AppListActivity applistactivity) {
        this.activity = applistactivity;
    }
}
