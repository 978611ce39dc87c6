package com.welrovan.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap on the left of every item of a horizontal list, and an end gap after the last one (dp).
 */
public class DividerVerticalLeftWithEnd extends DividerLinerDecoration {
    public DividerVerticalLeftWithEnd(int spaceDp, int endDp) {
        super(spaceDp, RecyclerView.HORIZONTAL, endDp);
    }
}
