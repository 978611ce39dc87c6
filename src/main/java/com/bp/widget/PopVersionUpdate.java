package com.bp.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

/**
 * Bottom popup telling that a newer version exists; its button opens the app's store page.
 */
public class PopVersionUpdate {
    private final Activity activity;
    private PopupWindow popupWindow;

    public PopVersionUpdate(Activity activity) {
        this.activity = activity;
    }

    public void showPopWindow(View anchor) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.home2_pop_version, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        view.findViewById(R.id.home2_version_update).setOnClickListener(v -> {
            popupWindow.dismiss();
            ObjectUtil.openAppInStore(activity, activity.getPackageName());
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
