/*
 * A ListView that also feeds each touch event to a GestureDetector driven by MinibarFlingListener,
 * configured with distances of 10 dp and 30 dp converted to pixels. Every constructor builds the
 * detector, except in layout-editor mode where none is made. setOnSwipeRight stores a
 * SwipeListener in a package-visible field.
 */
package com.welrovan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.bp.applist.ActivityNavigator;

public class MinibarView extends ListView {

    private GestureDetector gestureDetector;
    SwipeListener swipeListener;

    public MinibarView(Context context) {
        super(context);
        initGestureDetector();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and the event always continues to normal ListView
        // dispatch, so scrolling and item clicks keep working alongside gesture detection.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnSwipeRight(SwipeListener listener) {
        swipeListener = listener;
    }

    private void initGestureDetector() {
        if (isInEditMode()) {
            return;

        }

        float min = ActivityNavigator.dpToPx(10.0F);
        float max = ActivityNavigator.dpToPx(30.0F);

        gestureDetector = new GestureDetector(getContext(), new MinibarFlingListener(this, min, max));

    }

    public MinibarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initGestureDetector();
    }

    public MinibarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initGestureDetector();
    }

    public interface SwipeListener {
        public void onSwipe(int direction, float distance, float lastDistance);
    }
}
