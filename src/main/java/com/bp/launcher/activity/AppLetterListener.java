/*
 * Scrolls the app list to the row whose title matches the letter touched on the side bar, using
 * the adapter's title lookup.
 */
package com.bp.launcher.activity;

import com.welrovan.widget.LetterSideBar;

class AppLetterListener implements LetterSideBar.OnLetterTouchListener {

    final AppListActivity activity;

    AppLetterListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterTouched(CharSequence target, boolean fromUser, int offset) {
        int pos = activity.adapter.indexOfTitle(target.toString().trim());
        // Only a non-negative index scrolls; any negative result leaves the list where it is.
        if (pos >= 0) {
            activity.appRecycler.scrollToPosition(pos);
        }
    }
}
