package com.welrovan.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of the given dp on the left of every item of a horizontal list.
 */
public class DividerVerticalLeft extends DividerLinerDecoration {
    public DividerVerticalLeft(float spaceDp) {
        super(spaceDp, RecyclerView.HORIZONTAL, 0);
    }
}
