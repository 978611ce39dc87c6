package com.welrovan.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 8dp gap above every item of a vertical list and below the last one.
 */
public class DividerLinerItemDecorationTopAndBottom extends DividerLinerDecoration {
    public DividerLinerItemDecorationTopAndBottom() {
        super(8, RecyclerView.VERTICAL, 8);
    }
}
