/*
 * Keeps the letter side bar in step with the app list as it scrolls, based on the first visible
 * row.
 */
package com.bp.launcher.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.Logger;

import java.util.List;

class LetterScrollListener extends RecyclerView.OnScrollListener {

    final AppListActivity activity;
    final LinearLayoutManager layoutManager;

    LetterScrollListener(AppListActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    //滚动状态改变时调用  
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    //滚动时调用  
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // The adapter's titles list is indexed like the list rows, so the first visible position
        // picks its title. Positions outside the list are skipped, including -1 when nothing is
        // visible.
        List<String> letters = activity.adapter.getTitles();
        if (letters != null && visibleItemPosition >= 0
                && visibleItemPosition < letters.size()) {
            String letter = letters.get(visibleItemPosition);
            // Only one-character titles update the bar; longer titles leave the current letter as
            // it is.
            if (letter.length() == 1) {
                activity.letterSideBar.setCurrentLetter(letter);
                Logger.logInfo("app search letter = " + letter);
            }
        }
    }
}
