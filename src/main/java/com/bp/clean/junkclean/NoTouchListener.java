/*
 * Touch listener that consumes every touch on its view by returning true, so the view's own touch
 * handling never runs.
 */
package com.bp.clean.junkclean;

import android.view.MotionEvent;
import android.view.View;

class NoTouchListener implements View.OnTouchListener {
    final JunkCleanFragment fragment;

    NoTouchListener(JunkCleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
