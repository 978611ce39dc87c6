package com.bp.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bp.listener.PopupListener;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

/**
 * Asks the user to rate the app: "Rate now" opens the app's store page, "Later" closes the
 * popup. The listener is told when the popup shows and when it closes.
 */
public class PopMark {
    private final Activity activity;
    private PopupWindow popupWindow;
    private PopupListener listener;

    public PopMark(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(View anchor, final String pkgName) {
        View view = LayoutInflater.from(activity).inflate(R.layout.store_pop_mark, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        view.findViewById(R.id.store_mark_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent("LWP_MainPage", "Mark_Click", pkgName, 0);
                ObjectUtil.openStoreWithReferrer(activity, pkgName, "lwp_magicbox_mark");
                dimiss();
            }
        });
        view.findViewById(R.id.store_mark_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPopDismiss();
                }
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (listener != null) {
            listener.onPopShow();
        }
    }

    public void dimiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
