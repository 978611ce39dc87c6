/*
 * Feeds each change in the drawer search box to the grid's search filter, turning search mode on
 * first if it is off. The before and after hooks do nothing.
 */
package com.welrovan.widget;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {
    final AppDrawerGrid drawerGrid;

    SearchTextWatcher2(AppDrawerGrid drawerGrid){
        this.drawerGrid = drawerGrid;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(!drawerGrid.searchActive){
            drawerGrid.enableSearch();
        }
        // The filter receives the full current text s, not only the changed range.
        drawerGrid.searchFilter.filter(s);

    }
    @Override
    public void afterTextChanged(Editable s) {

    }
}
