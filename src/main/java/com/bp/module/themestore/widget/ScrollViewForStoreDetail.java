package com.bp.module.themestore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll view of the theme detail page: reports each scroll to its listener, can turn
 * flinging off, and takes its default (collapsed) position at the next layout once one is set.
 */
public class ScrollViewForStoreDetail extends ScrollView {

    /**
     * Told of every scroll; returns true when it moved the view itself.
     */
    public interface ScrollViewListener {
        boolean onScrollChanged(ScrollViewForStoreDetail scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener;
    private boolean flingEnabled = true;
    private int defaultScrollY;
    private boolean defaultPending;

    public ScrollViewForStoreDetail(Context context) {
        super(context);
    }

    public ScrollViewForStoreDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    public void setEnableFling(boolean enable) {
        this.flingEnabled = enable;
    }

    public void setDefaultScrollY(int scrollY) {
        this.defaultScrollY = scrollY;
        this.defaultPending = true;
    }

    @Override
    public void fling(int velocityY) {
        if (flingEnabled) {
            super.fling(velocityY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout clamps the scroll to the content, so the default is taken after it.
        if (defaultPending) {
            defaultPending = false;
            scrollTo(getScrollX(), defaultScrollY);
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
