package com.bp.launcher.viewutils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.welrovan.widget.Desktop;

/**
 * Recognises the desktop gestures (swipes, pinch, double tap) and reports each to a callback.
 */
public class TouchGesture {

    public enum Gesture {
        SwipeUp,
        SwipeDown,
        SwipeLeft,
        SwipeRight,
        Pinch,
        Unpinch,
        DoubleTap
    }

    /**
     * Runs the action set for a gesture; returns false when none is set.
     */
    public interface ViewUtilsCallback {
        boolean onGesture(Desktop desktop, Gesture gesture);
    }

    private final Desktop desktop;
    private final ViewUtilsCallback callback;
    private final GestureDetector detector;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public TouchGesture(Context context, Desktop desktop, ViewUtilsCallback callback) {
        this.desktop = desktop;
        this.callback = callback;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return callback.onGesture(desktop, Gesture.DoubleTap);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dy) > Math.abs(dx)) {
                    return callback.onGesture(desktop, dy < 0 ? Gesture.SwipeUp : Gesture.SwipeDown);
                }
                return callback.onGesture(desktop, dx < 0 ? Gesture.SwipeLeft : Gesture.SwipeRight);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (scale < 0.8f) {
                    callback.onGesture(desktop, Gesture.Pinch);
                } else if (scale > 1.25f) {
                    callback.onGesture(desktop, Gesture.Unpinch);
                }
            }
        });
    }

    public void onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            detector.onTouchEvent(event);
        }
    }
}
