/*
 * Handles the search button. It enables search, then checks searchActive: if it is false the
 * search box takes focus, otherwise its text is cleared.
 */
package com.welrovan.widget;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

    final AppDrawerGrid drawerGrid;

    SearchClearClickListener(AppDrawerGrid drawerGrid){
        this.drawerGrid = drawerGrid;
    }
    @Override
    public void onClick(View v) {
        drawerGrid.enableSearch();
        if(!drawerGrid.searchActive){
            drawerGrid.searchBox.requestFocus();
        }
        else{
            // getText is null-checked before clear, so a box with no editable text is left
            // untouched.
            if(drawerGrid.searchBox.getText()!=null) {
                drawerGrid.searchBox.getText().clear();
            }
        }
    }
}
