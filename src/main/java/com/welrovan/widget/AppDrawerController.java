package com.welrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bp.desktop.generic.PairCallback;

/**
 * State of the app drawer over the home screen: whether it is open and whether drops from it are
 * locked. The drawer's app list itself opens as the app list screen; the home screen marks the
 * drawer open while that screen is shown, so drags from it are not dropped on the desktop.
 */
public class AppDrawerController extends FrameLayout {
    public boolean isOpen;
    public boolean dragLocked;
    PairCallback<Boolean, Boolean> callback;

    public AppDrawerController(Context context) {
        super(context);
    }

    public AppDrawerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(PairCallback<Boolean, Boolean> callback) {
        this.callback = callback;
    }

    /**
     * Marks the drawer open or closed and tells the callback (shown, animated).
     */
    public void setOpen(boolean open) {
        isOpen = open;
        dragLocked = open;
        if (callback != null) {
            callback.accept(open, false);
        }
    }
}
