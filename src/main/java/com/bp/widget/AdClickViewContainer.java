/*
 * Layout that lets only registered child views react to touches. On each ACTION_DOWN seen by
 * onInterceptTouchEvent, it compares the touch's raw screen point with the on-screen bounds of
 * every view passed to addClickView. It becomes enabled and clickable only when one of them
 * contains the point, and disables itself otherwise. parentViewCanIntercepter gives an outer view
 * the matching answer about whether it may take the gesture.
 */
package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * RelativeLayout工具类，解决支持子控件独立响应点击事件,分发事件问题
 */
public class AdClickViewContainer extends RelativeLayout {


    private List<View> canClickViewList = new ArrayList<>();

    public AdClickViewContainer(Context context) {
        super(context);
    }

    public AdClickViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdClickViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Bounds are inclusive on all edges. For example, a view at (100, 200) sized 50×40 accepts
     * rawX 100 to 150 and rawY 200 to 240.
     */
    private boolean inRangeOfView(View view, MotionEvent ev){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        boolean isIn = true;
        if (ev.getRawX() < x
                || ev.getRawX() > (x + view.getWidth())
                || ev.getRawY() < y
                || ev.getRawY() > (y + view.getHeight())) {
            isIn = false;
        }
        return isIn;
    }

    private void setCanClick(MotionEvent ev) {
        // With no registered views the container always disables itself, so no touch makes it
        // clickable.
        if (canClickViewList.size() != 0) {
            boolean can = false;
            for (View view : canClickViewList) {
                if (inRangeOfView(view, ev)) {
                    can = true;
                    Logger.logInfo("ad click : click view ");
                    break;
                }
            }
            if (can) {
                setEnabled(true);
                setClickable(true);
            } else {
                setClickable(false);
                setEnabled(false);
            }
        } else {
            setEnabled(false);
            setClickable(false);
        }
    }

    public void addClickView(View view) {
        canClickViewList.add(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            setCanClick(ev);
        }
        // Only the enabled and clickable state changes here; whether to intercept is still decided
        // by RelativeLayout.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns false as soon as the touch lies on a registered view, and true otherwise, including
     * when no views are registered.
     */
    public boolean parentViewCanIntercepter(MotionEvent ev) {
        boolean result = true;
        if(canClickViewList.size()==0){
           return true;
        }else{
            for(View view : canClickViewList){
                if (inRangeOfView(view, ev)) {
                    return false;
                }
            }
        }
        return result;
    }

}
