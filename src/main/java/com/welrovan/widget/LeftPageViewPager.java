/*
 * ViewPager whose touch paging is off by default. Both touch hooks hand events to ViewPager only
 * after setStopSccroll(true); otherwise they return false, so the pager neither steals nor
 * consumes the gesture.
 */
package com.welrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bp.util.Logger;

public class LeftPageViewPager extends ViewPager {
    /**
     * True enables normal swiping, and false, the default, blocks it.
     */
    private boolean scrollStopped = false;
    public LeftPageViewPager(@NonNull Context context) {
        super(context);
    }

    public LeftPageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false means the pager never intercepts a gesture from its children.
        if(scrollStopped)
            return super.onInterceptTouchEvent(e);
        else
            return false;
    }
    @Override
    public boolean onTouchEvent( MotionEvent e){
        if(scrollStopped)
            return super.onTouchEvent(e);
        else{
            Logger.logInfo("onInterceptTouchEvent  leftpage !!!");
            // Not consuming the event lets it go back to the parent.
            return false;
        }
    }
    public void setStopSccroll(boolean stopSccroll){
        scrollStopped = stopSccroll;
    }

}
