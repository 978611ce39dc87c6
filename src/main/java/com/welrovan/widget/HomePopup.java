/*
 * Shows a full-screen popup, inflated once from pop_launcher_home with text naming the app, and
 * reports show and dismiss to an optional PopupListener. The constructor builds the view and the
 * PopupWindow; show anchors it to the bottom of a parent view and dismiss closes it, both skipped
 * once the activity is finishing or destroyed. Clicks on the background, the close icon and the
 * settings row each go to a separate listener object holding this popup, and the window's own
 * dismiss callback goes to another.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.launcher.activity.HomeActivity;
import com.bp.listener.PopupListener;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

public class HomePopup {
    HomeActivity activity;
    private View popupView;
    private PopupWindow popupWindow;
    PopupListener listener;

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    public HomePopup(HomeActivity homeActivity) {
        activity = homeActivity;

        initView();

    }

    public void initView() {
        try {


            LayoutInflater inflater = LayoutInflater.from(activity);
            popupView = inflater.inflate(R.layout.pop_launcher_home, null, false);
            popupView.setOnClickListener(new PopupDismissClickListener(this));
            ((TextView) popupView.findViewById(R.id.launcher_tv)).setText(String.format(activity.getString(R.string.dialog_home_launcher_desc), activity.getString(org.cocos2dx.lib.R.string.app_name)));
            ((ImageView) popupView.findViewById(R.id.iv_close)).setOnClickListener(new PopupCancelClickListener(this));
            popupView.findViewById(R.id.button_settting_layout).setOnClickListener(new DefaultClickListener(this));
            // MATCH_PARENT on both axes makes the popup cover the whole window, so taps outside
            // its child views reach popupView's own click listener.
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            // A non-null background is needed on older platform versions for outside touches and
            // the back key to dismiss a PopupWindow.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void show(View parentView) {
        try {
            Logger.logInfo("show loading pop start");
            // A missing activity or anchor ends the call before anything is posted or shown.
            if (activity == null || parentView == null) {
                Logger.logError("show loading pop check params context=" + activity + "| parentview=" + parentView);
                return;
            }
            if (activity != null && activity instanceof Activity && (activity.isFinishing()
                    || activity.isDestroyed())) {// 如果窗体已经销毁，不再处理UI
                return;
            }
            // Stops a second show from notifying the listener again and posting another delayed
            // task while the popup is already up.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.logError("show loading pop is showing");
                return;
            }
            // The listener hears onPopShow before the window actually appears.
            if (listener != null) {
                listener.onPopShow();
            }
            // Posts a ContentRunnable holding this popup to run on the parent view's thread 15
            // seconds (15000 ms) after showing starts.
            parentView.postDelayed(new ContentRunnable(this), 15000L);
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

            Logger.logInfo("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {

        try {
            if (activity != null && activity instanceof Activity && (activity.isFinishing()
                    || activity.isDestroyed())) {// 如果窗体已经销毁，不再处理UI
                return;
            }

            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
