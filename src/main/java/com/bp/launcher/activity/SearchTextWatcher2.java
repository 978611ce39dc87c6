/*
 * Live search: every text change opens the search view if it is not already open and re-filters
 * the search adapter.
 */
package com.bp.launcher.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {
    final AppListActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.activity.searching) {
            this.activity.showSearch();
        }
        // Filtering uses the whole current text s, not just the range that changed, as given by
        // start and count.
        this.activity.searchAdapter.filter(s);
    }

    SearchTextWatcher2(AppListActivity activity) {
        this.activity = activity;
    }
}
