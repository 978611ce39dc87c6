/*
 * A RecyclerView that reports vertical scroll direction to a single ScrollYListener. Every
 * constructor registers MoreScrollListener, which reads scrollYListener on each scroll.
 */
package com.bp.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FolderMoreRecycleView extends RecyclerView {


    public FolderMoreRecycleView(@NonNull Context context) {
        super(context);
        initScrollListener();
    }

    public FolderMoreRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public FolderMoreRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    private void initScrollListener() {
        addOnScrollListener(new MoreScrollListener(this));
    }

    /**
     * Read by MoreScrollListener; while it is null, scroll events are dropped.
     */
    ScrollYListener scrollYListener;

    /**
     * A later call replaces the earlier listener, since only one is kept.
     */
    public void setOnScrollYListener(ScrollYListener scrollYListener) {
        this.scrollYListener = scrollYListener;
    }

    public interface ScrollYListener {

        /**
         * dragUp is true when the scroll delta dy is negative.
         */
        void onScrollYChanged(boolean dragUp);
    }
}
