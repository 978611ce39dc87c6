/*
 * Full-screen prompt whose set button opens the system default-apps settings. The constructor
 * inflates the layout once and builds the PopupWindow. It wires the set and close buttons and a
 * dismiss listener that forwards to the optional PopupListener. show displays the prompt centred
 * over a parent view and schedules an automatic dismiss after 15 seconds. Each of the three
 * methods catches its own exceptions and prints or logs them.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.launcher.activity.HomeActivity;
import com.bp.listener.PopupListener;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

public class EmojiPopup {

    HomeActivity activity;
    private PopupWindow popupWindow;
    /**
     * This callback is optional. It is read at show and dismiss time, so it may be set after
     * construction and still be notified.
     */
    PopupListener callback;
    private View contentView;

    public EmojiPopup(HomeActivity activity) {
        this.activity = activity;
        inflatePopup();
    }

    public void setCallback(PopupListener callback) {
        this.callback = callback;
    }

    /**
     * If inflation throws, the error is printed and popupWindow keeps its previous value, which is
     * null on first construction. Calling this again replaces contentView and popupWindow with new
     * instances.
     */
    public void inflatePopup() {
        try {
            contentView = LayoutInflater.from(activity).inflate(R.layout.pop_emoji, null, false);
            contentView.findViewById(R.id.tv_pop_emoji_set).setOnClickListener(new EmojiSetClickListener(this));
            contentView.findViewById(R.id.pop_emoji_close).setOnClickListener(new EmojiCloseClickListener(this));
            {
                ((TextView) contentView.findViewById(R.id.tv_text)).setText(String.format(activity.getString(R.string.emoji_set_launcher), activity.getString(org.cocos2dx.lib.R.string.app_name)));
                // MATCH_PARENT in both directions makes the popup cover the whole window.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOnDismissListener(new EmojiPopupDismissListener(this));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        catch (Error e){
            e.printStackTrace();
        }
    }

    public void show(View parentView) {
        try {
            Logger.logError("show emoji pop start");
            // Both the activity and the parent view are required; if either is null, the call is
            // logged and returns without showing anything.
            if (activity != null && parentView != null) {} else {
                Logger.logError("show emoji pop check params context=" + activity + "| parentview=" + parentView);
                return;
            }
            // A second show while the popup is visible returns early, so no extra auto-dismiss
            // timer is posted.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.logError("show emoji pop is showing");
                return;
            }
            // dismiss automatically after 15 seconds
            parentView.postDelayed(new EmojiAutoDismissRunnable(this), 15*1000);
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            // The callback fires only after showAtLocation returns without throwing.
            if (callback != null) {
                callback.onPopShow();
            }
            Logger.logInfo("show emoji pop end");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // A finishing or destroyed activity makes this return before touching the window, so
            // the popup is left as it is.
            if (activity != null && activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

}
