/*
 * Gives every RecyclerView item the same left and right offset, converting the constructor's dp
 * value to pixels once; top and bottom offsets are left at zero.
 */
package com.bp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DimenUtil;

public class BannerDecoration extends RecyclerView.ItemDecoration {
    private int verticleSize;
    public BannerDecoration(int verticle) {
        super();
        verticleSize = DimenUtil.dpToPx(verticle);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = outRect.right = verticleSize;
    }
}
