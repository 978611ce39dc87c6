/*
 * Full-screen popup with a download progress bar, a spinner and a close button, inflated once by
 * the constructor. Callers set the maximum with setMaxProgress before feeding values to
 * setProgress; a value equal to that maximum posts a DismissRunnable one second later. show
 * attaches the window centred on a parent view and refuses while it is already showing, and
 * dismiss is skipped when the owning Activity is finishing or destroyed. The close button
 * dismisses only while cancelable is true.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

/**
 * 加载悬浮层
 */

public class LoadingPopup {
    private final Context context;
    PopupWindow popupWindow;
    private View popupView;
    ViewGroup adLayout;
    private ViewGroup adContentLayout;
    ImageView coverImage;
    private Button actionButton;
    private BGAProgressBar progressBar;
    ProgressBar loadingBar;
    ImageView closeButton;
    private String title = "";
    private long lastShownTime = 0;
    /**
     * Read by PopupCloseListener; while false the close button does nothing.
     */
    boolean cancelable = false;
    /**
     * Read only in init; since the constructor runs init while this is false, the ad layout starts
     * hidden.
     */
    private boolean adVisible = false;
    /**
     * Compared with each progress value; it stays 0 until setMaxProgress runs, so a progress of 0
     * then triggers the delayed dismissal.
     */
    private int maxProgress;
    private boolean dismissed;

    public LoadingPopup(Context context, View parentView, String title) {
        this.context = context;
        this.title = title;
        init(parentView);
    }

    public void setProgress(int value) {
        if (progressBar != null) {
            progressBar.setProgress(value);
            // dismiss shortly after the download completes
            if (value == maxProgress) {
                // Posted through the spinner's handler; sending the maximum twice posts two
                // dismissals.
                loadingBar.postDelayed(new DismissRunnable(this), 1000);
            }
        }
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    /**
     * Any Exception or Error is printed and leaves the later fields unset; show then returns early
     * because popupWindow is null.
     */
    public void init(View parentView) {
        try {
            popupView = LayoutInflater.from(context).inflate(R.layout.pop_loading_lwp, null, false);

            adLayout = popupView.findViewById(R.id.ad_layout);
            if (adVisible) {
                adLayout.setVisibility(View.VISIBLE);
            } else {
                adLayout.setVisibility(View.GONE);
            }

            coverImage = popupView.findViewById(R.id.iv_cover);
            adContentLayout = popupView.findViewById(R.id.ad_content_layout);
            adContentLayout.setVisibility(View.GONE);

            actionButton = popupView.findViewById(R.id.btn_act);
            actionButton.setVisibility(View.GONE);

            progressBar = popupView.findViewById(R.id.pb_downloading);
            closeButton = popupView.findViewById(R.id.iv_close);
            closeButton.setOnClickListener(new PopupCloseListener(this));

            loadingBar = popupView.findViewById(R.id.pb_loading);

            // Matches the parent in both directions, so the popup covers the whole window area.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void show(View parentView) {
        try {
            Logger.logInfo("show loading pop start");
            // popupWindow is null when init failed.
            if (context == null || parentView == null || popupWindow == null) {
                Logger.logError("show loading pop check params context=" + context + "| parentview=" + parentView);
                return;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.logError("show loading pop is showing");
                return;
            }
            // Clears the flag before the window is shown.
            dismissed = false;
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            Logger.logInfo("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // A non-Activity context skips this check and goes straight to dismissal.
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
