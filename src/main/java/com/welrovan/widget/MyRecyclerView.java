/*
 * A RecyclerView that reports itself as active through Activatable exactly while it can still
 * scroll horizontally in the positive direction.
 */
package com.welrovan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView implements Activatable {
    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isActive() {
        // Direction 1 asks whether content remains past the end edge; once the list is scrolled
        // fully to its end, isActive returns false.
        return canScrollHorizontally(1);
    }
}
