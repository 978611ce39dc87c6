/*
 * Small working replacement for SmartRefreshLayout 2.x (com.scwang.smart.refresh): the published
 * artifacts need the old Android support library, which is not served. Only what the app uses.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling down at the content's top shows the header and, released past
 * the trigger, refreshes; pulling up at its bottom shows the footer and loads more. The layout
 * stays refreshing or loading until finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;
    private static final int IDLE = 0, PULLED = 1, ARMED = 2, WORKING = 3;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int headerState, footerState;
    private float downY, offset;
    private int[] colors;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), 0);
        }
        if (footer == null && footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView());
        }
        setState(header, headerState = IDLE);
        setState(footer, footerState = IDLE);
        applyColors();
    }

    private void applyColors() {
        if (colors != null && header != null) {
            header.setPrimaryColors(colors);
        }
        if (colors != null && footer != null) {
            footer.setPrimaryColors(colors);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isContent = child == content();
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    isContent ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int shift = (int) offset;
        if (content != null) {
            content.layout(0, shift, r - l, b - t + shift);
        }
        if (header != null) {
            View v = header.getView();
            v.layout(0, shift - v.getMeasuredHeight(), r - l, shift);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(0, b - t + shift, r - l, b - t + shift + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = event.getY() - downY;
            return dy > 0 && !content.canScrollVertically(-1) || dy < 0 && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int trigger = (int) (60 * getResources().getDisplayMetrics().density);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (event.getY() - downY) / 2;
                if (offset > 0 && headerState != WORKING) {
                    setState(header, headerState = offset >= trigger ? ARMED : PULLED);
                } else if (offset < 0 && footerState != WORKING) {
                    setState(footer, footerState = -offset >= trigger ? ARMED : PULLED);
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                if (headerState == ARMED) {
                    setState(header, headerState = WORKING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (headerState == PULLED) {
                    setState(header, headerState = IDLE);
                }
                if (footerState == ARMED) {
                    setState(footer, footerState = WORKING);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                } else if (footerState == PULLED) {
                    setState(footer, footerState = IDLE);
                }
                requestLayout();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static void setState(RefreshComponent component, int state) {
        if (component != null) {
            component.onStateChanged(state);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyColors();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setState(header, headerState = IDLE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        setState(footer, footerState = IDLE);
        return this;
    }
}
