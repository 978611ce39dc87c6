package com.bp.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Once the user touches the carousel, the first-start slide hint (PreDrawListener) no longer
 * runs. The touch itself goes on to the list.
 */
class RecyclerTouchListener implements View.OnTouchListener {
    final ActMainActivity activity;

    RecyclerTouchListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.drawListener != null) {
            activity.bannerRecycler.getViewTreeObserver().removeOnDrawListener(activity.drawListener);
            activity.drawListener = null;
        }
        return false;
    }
}
