/*
 * Item decoration for a grid of wallpaper categories that puts a vertical gap above every row but
 * the first and a half-column gap to the left of items in the second span. Both spacings are given
 * in dp and converted to pixels once at construction. Offsets are then worked out per child from
 * its adapter position and span index.
 */
package com.welrovan.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.ActivityNavigator;
import com.bp.util.Logger;

public class DividerWallpaperCategoryDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing;
    private int columnSpacing;

    public DividerWallpaperCategoryDecoration(int topSpacing,int columnSpacing) {
        this.topSpacing = ActivityNavigator.dp(topSpacing);
        this.columnSpacing = ActivityNavigator.dp(columnSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Set before the layout manager check, so under a non-grid layout manager every item keeps
        // the full top spacing.
        outRect.top = topSpacing;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount);
            Logger.logInfo("wallpaper divier : spanindex = " + spanIndex);
            // Only span index 1 gets a left offset; for example, a converted column spacing of 32
            // px gives a 16 px left gap.
            if (spanIndex == 1) {
                outRect.left = columnSpacing / 2;
                Logger.logInfo("wallpaper divier : position = " + adapterPosition);
                Logger.logInfo("wallpaper divier : right = " + outRect.right);
            }
            // Items at positions below the span count form the first row, so with 2 spans
            // positions 0 and 1 get no top gap.
            if (adapterPosition < spanCount)
                outRect.top = 0;
        }
    }
}
