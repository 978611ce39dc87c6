package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The side panel of the main screen: it watches the touches over it, its list included, and tells
 * the listener when the user flings it to the right.
 */
public class MoreContainer extends RelativeLayout {
    private final GestureDetector gestureDetector;
    private OnRightFling listener;

    public MoreContainer(Context context) {
        this(context, null);
    }

    public MoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts when it goes right more than it goes up or down.
                if (e1 != null && listener != null && e2.getX() > e1.getX()
                        && Math.abs(velocityX) > Math.abs(velocityY)) {
                    listener.onSlideRight();
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(OnRightFling listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Touches no child takes stay with the panel, so flings over its empty parts count too. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public interface OnRightFling {
        void onSlideRight();
    }
}
