/*
 * A ViewPager whose interception of touch events is gated by a flag from setStopSccroll: when the
 * flag is off it never intercepts, and when on it decides per event from the current page. On page
 * 0 it claims horizontal drags, except over the target view. On page 1, with the sub pager on its
 * first page and no item drag running, it claims rightward drags. Other cases, and any exception,
 * fall back to ViewPager's own handling.
 */
package com.welrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bp.BpApplication;
import com.bp.util.Logger;

public class CanStopScrollViewPager extends ViewPager {
    private ViewPager subViewPager;
    // 可以关闭主页面滑动
    private boolean canScroll = false;

    /**
     * Position of the previous DOWN or MOVE event. Each MOVE replaces it, so offsets measure the
     * step since the last event, not since the touch began.
     */
    private float lastX;
    private float lastY;
    private View targetView;


    public CanStopScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CanStopScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * True when the event's x and y lie inside the rectangle from the view's on-screen location to
     * that point plus its width and height, edges included.
     */
    private boolean isTouchInView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > x + view.getWidth() || ev.getY() < y || ev.getY() > y + view.getHeight()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.logInfo("CanStopScrollViewPager onInterceptTouchEvent canScroll "+this.canScroll);
        try {
            if (this.canScroll) {
                if (this.getCurrentItem() == 0) {
                    float newX = ev.getX();
                    float newY = ev.getY();
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = newX;
                            lastY = newY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Example: last (100, 40) and new (88, 45) give offsetX -12 and
                            // offsetY 5, so the move counts as horizontal and leftward.
                            float offsetX = newX - lastX;
                            float offsetY = newY - lastY;
                            lastX = newX;
                            lastY = newY;
                            if (Math.abs(offsetX) > Math.abs(offsetY)) {
                                if (targetView == null) {
                                    return true;
                                } else if (isTouchInView(targetView, ev)) {
                                    // The target view must implement Activatable; otherwise the
                                    // cast throws and the catch below defers to ViewPager.
                                    Activatable activatable = (Activatable) targetView;
                                    // Over the target, intercept only when it is not active and
                                    // the finger moves left.
                                    return !activatable.isActive() && offsetX < 0;
                                } else {
                                    return true;
                                }
                            }
                            break;
                    }
                } else if (this.getCurrentItem() == 1 && this.subViewPager.getCurrentItem() == 0) {

                    // Page 1 checks run only when the home activity and its item option view exist
                    // and no item is being dragged.
                    if (BpApplication.getHomeActivity() != null && BpApplication.getHomeActivity().getItemOptionView() != null) {
                        if (!((ItemOptionView)BpApplication.getHomeActivity().getItemOptionView()).getDragging()) {
                            float newX = ev.getX();
                            float newY = ev.getY();
                            switch (ev.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    lastX = newX;
                                    lastY = newY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float offsetX = newX - lastX;
                                    float offsetY = newY - lastY;
                                    lastX = newX;
                                    lastY = newY;
                                    if (Math.abs(offsetX) > Math.abs(offsetY)) {
                                        // Only rightward moves are claimed here; for example, x
                                        // going from 50 to 70 gives offsetX 20. Leftward moves
                                        // fall through to ViewPager.
                                        if (offsetX > 0) {
                                            return true;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }

                return super.onInterceptTouchEvent(ev);
            } else {
                // With the flag off, touches are never intercepted and stay with the child views.
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from ViewPager's touch handling are printed and reported as unhandled by
        // returning false.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * True enables the interception logic above; false makes onInterceptTouchEvent always return
     * false.
     */
    public void setStopSccroll(boolean flag) {
        this.canScroll = flag;
    }

    public void setSubViewPager(ViewPager vPager) {
        this.subViewPager = vPager;
    }

    public void setTargetView(View view) {
        this.targetView = view;
    }
}
