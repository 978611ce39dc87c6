/*
 * Key listener that submits the search text on Enter: it passes the current input to the search
 * handler and then clears the field.
 */
package com.welrovan.widget;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener
{
    final SearchBar searchBar;

    SearchKeyListener(SearchBar searchBar)
    {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only key-down is handled, so the matching key-up does not submit a second time; other
        // keys return false and pass through.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            Editable editable = searchBar.input.getText();
            
            if (editable == null)
            {
                return false;
            }

            searchBar.searchHandler.onSearch(editable.toString());
            editable.clear();

            return true;
        }

        return false;
    }
}
