/*
 * Text watcher on the search input that reapplies the filter with the current text on every
 * change; the before and after callbacks do nothing.
 */
package com.welrovan.widget;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final SearchBar searchBar;

    SearchTextWatcher(SearchBar searchBar)
    {
        this.searchBar = searchBar;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // s holds the whole text after the edit, not just the changed range.
        searchBar.filterer.applyFilter(s);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Ignored
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Ignored
    }
}
