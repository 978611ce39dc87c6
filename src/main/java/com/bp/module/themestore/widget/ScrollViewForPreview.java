package com.bp.module.themestore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view of the theme preview pages; reports each scroll to its listener.
 */
public class ScrollViewForPreview extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewForPreview scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener;

    public ScrollViewForPreview(Context context) {
        super(context);
    }

    public ScrollViewForPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
