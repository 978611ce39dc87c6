package com.bp.launcher.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid of the launcher's wallpaper and theme lists, with the given number of columns.
 */
public class LwpLayoutManager extends GridLayoutManager {

    public LwpLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
