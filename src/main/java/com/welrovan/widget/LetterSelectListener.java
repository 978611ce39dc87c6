/*
 * Scrolls the drawer grid to the section for a touched side-bar letter, found by title in the
 * grid's adapter. A letter with no section leaves the list where it is.
 */
package com.welrovan.widget;

class LetterSelectListener implements LetterSideBar.OnLetterTouchListener {

    final AppDrawerGrid drawerGrid;

    LetterSelectListener(AppDrawerGrid drawerGrid){
        this.drawerGrid = drawerGrid;
    }

    @Override
    public void onLetterTouched(CharSequence letter, boolean isSelected, int previousSelected) {
        // Trimming removes surrounding whitespace, so " A " finds the "A" title.
        String word = letter.toString().trim();
        int scrollto = drawerGrid.adapter.indexOfTitle(word);
        if(scrollto >= 0) {
            drawerGrid.recyclerView.scrollToPosition(scrollto);
        }
    }
}
