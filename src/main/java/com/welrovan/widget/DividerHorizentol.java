package com.welrovan.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of the given dp above every item of a vertical list.
 */
public class DividerHorizentol extends DividerLinerDecoration {
    public DividerHorizentol(int spaceDp) {
        super(spaceDp, RecyclerView.VERTICAL);
    }
}
