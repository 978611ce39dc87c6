/*
 * Forwards each scroll of FolderMoreRecycleView to its ScrollYListener as a direction flag.
 */
package com.bp.launcher.folder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class MoreScrollListener extends RecyclerView.OnScrollListener {

    final FolderMoreRecycleView recycleView;
    MoreScrollListener(FolderMoreRecycleView moreRecycleView) {
        this.recycleView = moreRecycleView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recycleView.scrollYListener != null) {
            // dy is the vertical change in this step. For example, dy = -12 sends true, while 0 or
            // 15 send false.
            recycleView.scrollYListener.onScrollYChanged(dy < 0);
        }
    }
}
