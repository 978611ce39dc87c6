package com.welrovan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.bp.clean.junkclean.ExpandStateAdapter;

/**
 * An expandable list whose current group header stays floating at the top while its children
 * scroll under it; the next header pushes it out. A tap on the floating header toggles its group,
 * a long press opens the group's context menu.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {
    ExpandStateAdapter adapter;
    View groupView;
    int groupPosition = -1;
    boolean floatingEnabled = true;
    OnScrollListener scrollListener;
    OnGroupClickListener groupClickListener;
    final Runnable unpressTask = new PressEndTask(this);
    private final Runnable pressTask = new PressStartTask(this);
    private final Runnable clickTask = new GroupClickTask(this);
    private final GestureDetector gestureDetector;
    private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);
    private int groupOffset;
    private boolean touchOnGroup;

    public FloatingGroupExpandableListView(Context context) {
        this(context, null);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new FloatingScrollListener(this));
        gestureDetector = new GestureDetector(context, new FloatingLongPressListener(this));
    }

    /**
     * The adapter is wrapped so the list knows which groups are expanded.
     */
    public void setAdapter(BaseExpandableListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = new ExpandStateAdapter(listAdapter);
        adapter.registerDataSetObserver(dataObserver);
        super.setAdapter(adapter);
    }

    @Override
    public void setAdapter(ExpandableListAdapter listAdapter) {
        if (listAdapter instanceof BaseExpandableListAdapter && !(listAdapter instanceof ExpandStateAdapter)) {
            setAdapter((BaseExpandableListAdapter) listAdapter);
        } else {
            super.setAdapter(listAdapter);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
        super.setOnGroupClickListener(listener);
    }

    public void setFloatingGroupEnabled(boolean enabled) {
        floatingEnabled = enabled;
        groupView = null;
        invalidate();
    }

    /**
     * Builds the header of the group the first visible row belongs to and moves it up while the
     * next group's header reaches it.
     */
    void updateFloatingGroup(int firstVisibleItem) {
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
        if (group < 0 || !adapter.isGroupExpanded(group)) {
            groupView = null;
            return;
        }
        View convert = group == groupPosition ? groupView : null;
        groupPosition = group;
        groupView = adapter.getGroupView(group, true, convert, this);
        groupView.setOnClickListener(new FloatingClickListener(this));
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        groupView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        groupView.layout(0, 0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
        groupOffset = 0;
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int nextIndex = nextGroupFlat - firstVisibleItem;
        if (group + 1 < adapter.getGroupCount() && nextIndex >= 0 && nextIndex < getChildCount()) {
            groupOffset = Math.min(0, getChildAt(nextIndex).getTop() - groupView.getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * Draws the pressed state of the floating header.
     */
    void onPressStarted() {
        if (groupView != null) {
            groupView.refreshDrawableState();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatingEnabled && groupView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + groupOffset);
            groupView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchOnGroup = floatingEnabled && groupView != null
                    && event.getY() < getPaddingTop() + groupOffset + groupView.getHeight();
        }
        if (!touchOnGroup) {
            return super.dispatchTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                postDelayed(pressTask, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(pressTask);
                if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    post(clickTask);
                }
                groupView.performClick();
                touchOnGroup = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(pressTask);
                post(unpressTask);
                touchOnGroup = false;
                break;
            default:
                break;
        }
        return true;
    }
}
