/*
 * Builds a full-screen popup that reports how much memory a boost freed and offers a settings
 * prompt, with close and confirm buttons. The constructor inflates everything up front through
 * initView, so show and dismiss only toggle an existing PopupWindow. Both show and dismiss do
 * nothing while the owning Activity is finishing or destroyed. A successful show also queues a
 * runnable on the parent view that fires after 15 seconds.
 */
package com.bp.clean.boostclean;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.BpApplication;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

public class BoostCleanPopup {
    /**
     * Created once in initView; it stays null if inflation failed.
     */
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Bytes freed by the clean; any value of zero or less selects the optimal-now text instead of
     * a size.
     */
    private long cleanedSize;
    private Context context;

    /**
     * The context must be able to inflate layouts; an Activity context also enables the finishing
     * and destroyed checks in show and dismiss.
     */
    public BoostCleanPopup(Context context, long cleanedSize) {
        this.context = context;
        this.cleanedSize = cleanedSize;
        initView();
    }

    /**
     * Exceptions are caught and printed, so a failed show leaves the caller running and the popup
     * hidden.
     */
    public void show(View parentview) {
        try {
            Logger.logError("show clean pop start");
            if (context == null || parentview == null) {
                Logger.logError("show clean pop check params context=" + context + "| parentview=" + parentview);
                return;
            }
            // A PopupWindow attached to a finishing or destroyed Activity's window would fail, so
            // the call returns quietly.
            if (context != null && context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            // Repeated calls while the popup is visible are ignored, so only one timeout runnable
            // is queued per visible period.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.logError("show clean pop is showing");
                return;
            }
            if (context != null && context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            // The runnable is queued before showAtLocation, so it is posted even if the show below
            // throws.
            parentview.postDelayed(new SetPopupTimeoutRunnable(this), 15000L);
            // If initView failed, popupWindow is null here; the resulting exception is caught
            // below.
            popupWindow.showAtLocation(parentview, Gravity.CENTER, 0, 0);
            Logger.logInfo("show clean pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void initView() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_boostclean_set, null, false);
            TextView release = (TextView) contentView.findViewById(R.id.tv_boostclean_result);
            TextView content = (TextView) contentView.findViewById(R.id.tv_set_content);
            // The format string takes one argument, which is filled with the app_name string from
            // the org.cocos2dx.lib resource class.
            content.setText(String.format(context.getString(R.string.app_boostclean_set_skull_launcher),
                    context.getString(org.cocos2dx.lib.R.string.app_name)));
            // For example, a cleanedSize of 0 or -1 shows the optimal-now string, while any
            // positive size shows the formatted size followed by the released suffix.
            release.setText(cleanedSize > 0 ? (Formatter.formatFileSize(context, cleanedSize)
                    + BpApplication.getApplication().getString(R.string.boost_released))
                    : BpApplication.getApplication().getString(R.string.optimal_now));
            // Both listeners receive this popup, not the view, so they can reach its PopupWindow.
            contentView.findViewById(R.id.pop_boostclean_close).setOnClickListener(new SetPopupCloseListener(this));
            contentView.findViewById(R.id.tv_boostclean_set).setOnClickListener(new SetPopupConfirmListener(this));
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // An empty BitmapDrawable gives the window the non-null background that older platform
            // versions need before outside touches can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Safe to call before show or after a failed initView, because a null window is skipped.
     */
    public void dismiss() {
        try {
            if (context != null && context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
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
