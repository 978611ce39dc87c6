/*
 * Scrolls the song list so the first song for the touched side-bar letter sits at the top, then
 * sets the layout to stack from the end.
 */
package com.bp.launcher.activity;

import com.welrovan.widget.LetterSideBar;

class MusicLetterListener implements LetterSideBar.OnLetterTouchListener {

    final MusicListActivity activity;

    MusicLetterListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterTouched(CharSequence target, boolean fromUser, int offset) {
        int pos = activity.adapter.getPositionForLetter(target.toString().trim());
        if (pos >= 0) {
            // Any exception from the scroll is swallowed, leaving the list where it was.
            try {
                activity.layoutManager.scrollToPositionWithOffset(pos, 0);
                activity.layoutManager.setStackFromEnd(true);
            } catch (Exception e) {
            }
        }
    }
}
