/*
 * Grid item decoration for emoji cells that gives each cell right and top spacing, converted from
 * dp, with no top gap on the first row and no right gap on the last column.
 */
package com.welrovan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.ActivityNavigator;

public class EmojiItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public EmojiItemDecoration(Context context, int spacing, int spanCount) {
        this.spacing = ActivityNavigator.dp(spacing);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = outRect.top = spacing;

        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();

        int itemPosition = parent.getChildAdapterPosition(view);
        // The first row is detected with the span count passed to the constructor, not the layout
        // manager's.
        if (itemPosition < spanCount) {
            outRect.top = 0;
        }

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount);

            // With 4 columns, span index 3 gives (3+1)%4 == 0, so the last column gets no right
            // gap; other layout managers keep the right gap on every item.
            if ((spanIndex + 1) % this.spanCount == 0) {
                outRect.right = 0;
            }
        }
    }

}
