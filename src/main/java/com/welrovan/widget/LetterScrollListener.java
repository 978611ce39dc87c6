/*
 * Keeps the drawer's letter bar in step with scrolling: after each scroll it reads the first
 * visible adapter position, looks up the title at that same index, and highlights it when it is a
 * single character.
 */
package com.welrovan.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.Logger;

import java.util.List;

class LetterScrollListener extends RecyclerView.OnScrollListener
{
    final AppDrawerGrid grid;

    LetterScrollListener(AppDrawerGrid grid)
    {
        this.grid = grid;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        int pos = grid.layoutManager.findFirstVisibleItemPosition();
        List<String> letters = grid.adapter.getTitles();

        // findFirstVisibleItemPosition returns -1 when nothing is visible, and the titles list can
        // be shorter than the item count, so both bounds are checked.
        if (letters != null && pos >= 0 && pos < letters.size())
        {
            String letter = letters.get(pos);

            // Longer titles are skipped, leaving the previously set letter highlighted.
            if (letter.length() == 1)
            {
                grid.letterBar.setCurrentLetter(letter);
                Logger.logInfo("app search letter = " + letter);
            }
        }
    }
}
