/*
 * Adds a fixed bottom gap below each RecyclerView item; the gap is given in dp and converted to
 * pixels once, in the constructor, so later density changes are not picked up.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DimenUtil;

public class VerticListItemDecoration extends RecyclerView.ItemDecoration {

    private int space;


    public  VerticListItemDecoration(Context context, int dp) {
        space = DimenUtil.dpToPx(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
