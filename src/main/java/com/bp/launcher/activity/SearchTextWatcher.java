/*
 * Switches SearchActivity between its results and its home view as the search text changes, then
 * filters the search adapter with the new text.
 */
package com.bp.launcher.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity searchActivity;

    SearchTextWatcher(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads the input's current text rather than s, and with an empty box the home
        // view comes back while the filter still runs on the empty text.
        if (!TextUtils.isEmpty(this.searchActivity.searchInput.getText().toString())) {
            this.searchActivity.showSearchResults();
        } else {
            this.searchActivity.showHomeView();
        }
        this.searchActivity.searchAdapter.filter(s);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
