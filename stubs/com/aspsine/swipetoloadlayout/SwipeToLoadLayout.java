// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry here serves:
// a small working replacement with the members the app uses.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh layout. Its children are the header (the child that is a SwipeRefreshTrigger),
 * the target (the first other child, usually a list) and an optional footer (the child after the
 * target). Pulling the target down from its top past the header's height starts a refresh, pulling
 * it up from its bottom past the footer's height starts loading more; the layout keeps both states,
 * tells the listeners and walks the header and footer through the SwipeTrigger stages.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int DURATION = 200;
    private static final float DRAG_RATIO = 0.5f;
    private static final SwipeTrigger NONE = new SwipeTrigger() {
        public void onPrepare() {}
        public void onMove(int y, boolean isComplete, boolean automatic) {}
        public void onRelease() {}
        public void onComplete() {}
        public void onReset() {}
    };

    private View header;
    private View target;
    private View footer;
    /** How far the target is moved: above 0 the header shows, below 0 the footer. */
    private int offset;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private float downY;
    private float startY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true shows the header and starts a refresh (unless refresh is off or one already runs); false
     * ends a running refresh and slides the header away.
     */
    public void setRefreshing(boolean on) {
        if (on && !refreshing && !loadingMore && refreshEnabled) {
            trigger(true).onPrepare();
            startRefresh();
        } else if (!on && refreshing) {
            refreshing = false;
            trigger(true).onComplete();
            animateTo(0, true, () -> trigger(true).onReset());
        }
    }

    /**
     * true shows the footer and starts loading more; false ends it and slides the footer away.
     */
    public void setLoadingMore(boolean on) {
        if (on && !loadingMore && !refreshing) {
            trigger(false).onPrepare();
            startLoadMore();
        } else if (!on && loadingMore) {
            loadingMore = false;
            trigger(false).onComplete();
            animateTo(0, true, () -> trigger(false).onReset());
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(header == null ? 0 : header.getMeasuredHeight(), false, () -> {
            if (header instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) header).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    private void startLoadMore() {
        loadingMore = true;
        animateTo(footer == null ? 0 : -footer.getMeasuredHeight(), false, () -> {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        });
    }

    private SwipeTrigger trigger(boolean top) {
        View view = top ? header : footer;
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NONE;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findChildren();
    }

    private void findChildren() {
        header = target = footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshTrigger && header == null) {
                header = child;
            } else if (target == null) {
                target = child;
            } else if (footer == null) {
                footer = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (target != null) {
            target.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        for (View edge : new View[]{header, footer}) {
            if (edge != null) {
                edge.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, edge.getLayoutParams().height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = top + (target == null ? 0 : target.getMeasuredHeight());
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), bottom);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    private void moveTo(int y) {
        int delta = y - offset;
        offset = y;
        for (View child : new View[]{header, target, footer}) {
            if (child != null) {
                child.offsetTopAndBottom(delta);
            }
        }
        invalidate();
    }

    private void animateTo(int to, final boolean complete, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        final boolean top = to > 0 || offset > 0;
        final ValueAnimator anim = ValueAnimator.ofInt(offset, to).setDuration(DURATION);
        anim.addUpdateListener(a -> {
            moveTo((Integer) a.getAnimatedValue());
            trigger(top).onMove(Math.abs(offset), complete, true);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == anim) {
                    animator = null;
                }
                end.run();
            }
        });
        animator = anim;
        anim.start();
    }

    /** A pull may start when nothing runs and the target can't scroll further that way. */
    private boolean canPull(float dy) {
        if (target == null || refreshing || loadingMore || animator != null) {
            return false;
        }
        if (dy > 0) {
            return refreshEnabled && header != null && !target.canScrollVertically(-1);
        }
        return footer != null && !target.canScrollVertically(1);
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that can pull. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
            dragging = true;
            pullingDown = dy > 0;
            startY = ev.getY();
            trigger(pullingDown).onPrepare();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    int y = (int) ((ev.getY() - startY) * DRAG_RATIO);
                    moveTo(pullingDown ? Math.max(0, y) : Math.min(0, y));
                    trigger(pullingDown).onMove(Math.abs(offset), false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Past the header's (footer's) height the pull starts a refresh (load); short of it, it springs back. */
    private void release() {
        View edge = pullingDown ? header : footer;
        if (edge != null && edge.getMeasuredHeight() > 0 && Math.abs(offset) >= edge.getMeasuredHeight()) {
            trigger(pullingDown).onRelease();
            if (pullingDown) {
                startRefresh();
            } else {
                startLoadMore();
            }
        } else {
            final boolean top = pullingDown;
            animateTo(0, false, () -> trigger(top).onReset());
        }
    }
}
