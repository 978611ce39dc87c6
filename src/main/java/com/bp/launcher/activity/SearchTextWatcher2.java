package com.bp.launcher.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * As the user types, the search view opens and the results are filtered on each change.
 */
class SearchTextWatcher2 implements TextWatcher {
    final AppListActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (!this.activity.searching) {
            this.activity.showSearch();
        }
        this.activity.searchAdapter.filter(charSequence);
    }

    SearchTextWatcher2(AppListActivity applistactivity) {
        this.activity = applistactivity;
    }
}
