package com.bp.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout whose content follows the finger downwards; let go past a quarter of its height and the
 * content slides out and the listener is told, otherwise it springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Told once the content has been swiped away. */
    public interface SwipeBackListener {
        void onSwipeBackFinish();
    }

    /** Finishes the activity once its content has been swiped away. */
    public static class SwipeBackFinishActivityListener implements SwipeBackListener {
        private final Activity activity;

        public SwipeBackFinishActivityListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSwipeBackFinish() {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private final int touchSlop;
    private SwipeBackListener listener;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = ev.getY() - downY > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0, ev.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationY() > getHeight() / 4f) {
                    content.animate().translationY(getHeight()).setDuration(200).withEndAction(this::onSwipedAway);
                } else {
                    content.animate().translationY(0).setDuration(200);
                }
                return true;
            default:
                return true;
        }
    }

    private void onSwipedAway() {
        if (listener != null) {
            listener.onSwipeBackFinish();
        }
    }
}
