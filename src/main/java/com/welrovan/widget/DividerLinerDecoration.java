package com.welrovan.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DimenUtil;

/**
 * Gap before every item of a linear list (left in a horizontal list, top in a vertical one),
 * and an optional gap after the last item; sizes in dp.
 */
public class DividerLinerDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;
    private final int end;

    public DividerLinerDecoration(int spaceDp, int orientation) {
        this(spaceDp, orientation, 0);
    }

    protected DividerLinerDecoration(float spaceDp, int orientation, float endDp) {
        this.space = DimenUtil.dpToPx(spaceDp);
        this.orientation = orientation;
        this.end = DimenUtil.dpToPx(endDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = space;
            outRect.right = last ? end : 0;
        } else {
            outRect.top = space;
            outRect.bottom = last ? end : 0;
        }
    }
}
