/*
 * Adds spacing between grid items: a top gap above every item after the first row, and half a
 * horizontal gap on the inner side of single-span items in the first two columns. Both gaps are
 * given in dp and converted to pixels once in the constructor.
 */
package com.welrovan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.ActivityNavigator;

public class NotifyGridItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing;
    private int horizontalSpacing;

    public NotifyGridItemDecoration(Context context, int verticalSpacingDp, int horizontalSpacingDp) {
        this.verticalSpacing = ActivityNavigator.dpToPx(verticalSpacingDp);
        this.horizontalSpacing = ActivityNavigator.dpToPx(horizontalSpacingDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Layouts other than GridLayoutManager keep only this top gap.
        outRect.top = verticalSpacing;

        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);


        if (lm instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            int span = lookup.getSpanSize(position);
            int count = manager.getSpanCount();
            // Positions below the span count count as the first row and get no top gap, e.g. with
            // 2 spans positions 0 and 1.
            if (position < count) {
                outRect.top = 0;
            }
            // Only single-span items get horizontal offsets; columns 0 and 1 each take half, e.g.
            // 16 px spacing gives 8 px right of the left item plus 8 px left of the right one.
            if (span == 1) {
                int index = lookup.getSpanIndex(position, count);
                if (index == 0) {
                    outRect.right = horizontalSpacing / 2;
                }
                if (index == 1) {
                    outRect.left = horizontalSpacing / 2;
                }
            }
        }
    }

}
