/*
 * Detects a rightward swipe across a minibar entry and reports that entry's position to the
 * minibar's swipe listener.
 */
package com.welrovan.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MinibarFlingListener extends GestureDetector.SimpleOnGestureListener {

    final MinibarView minibarView;
    /**
     * Both limits are compared with how far the fling travelled, in pixels, not with its velocity,
     * even though the constructor's parameters are named as speeds.
     */
    final float maxDistanceY;
    final float minDistanceX;

    MinibarFlingListener(MinibarView mv, float speedX, float speedY){
        super();
        minibarView = mv;
        minDistanceX = speedX;
        maxDistanceY = speedY;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if(e1==null){return true;}
        int dx = (int) (e2.getX() - e1.getX());
        int dy = (int) (e2.getY() - e1.getY());
        // a mostly horizontal rightward fling over an entry counts as a swipe
        if (Math.abs(dx) > minDistanceX && Math.abs(dy) < maxDistanceY && velocityX > 0) {
            try{
                // The entry is looked up at the point where the fling started, not where it ended.
                int pos = minibarView.pointToPosition((int) e1.getX(), (int) e1.getY());
                if(pos!=-1 && minibarView.swipeListener!=null){
                    minibarView.swipeListener.onSwipe(pos, e1.getX(), e1.getY());
                }
            }
            catch (Exception e){e.printStackTrace();}
        }
        // Always returns true, so every fling counts as consumed, including one with a null start
        // event.
        return true;
    }

}
