/*
 * Builds a full-screen popup that shows the freed-memory result and a slot for a native ad, and
 * requests the ad while it is being built. The ad arrives later through NativeAdListener, which
 * fills adContainer. Unlike BoostCleanPopup, show queues no timeout runnable, and there is only a
 * close button.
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
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

public class CleanPopupAd {
    private PopupWindow popupWindow;
    private View contentView;
    private long cleanedSize;
    /**
     * Package-private so that NativeAdListener can inflate the ad layout with the same context.
     */
    Context context;
    /**
     * Hidden until an ad loads; NativeAdListener then makes it visible and replaces its children.
     */
    FrameLayout adContainer;


    public CleanPopupAd(Context context, long cleanedSize) {
        this.context = context;
        this.cleanedSize = cleanedSize;
        initView();
    }

    /**
     * With a null context no request is made, and the container keeps its layout visibility.
     */
    private void loadNativeAd() {
        if (context == null) {
            return;
        }
        // The ad unit id is read from a string resource, and the listener gets this popup so it
        // can reach adContainer.
        AdLoader.showInterstitial(context,ObjectUtil.getStringRes(R.string.google_native_boost_id),
                new NativeAdListener(this));
    }


    public void initView() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_boostclean_ad, null, false);
            adContainer = (FrameLayout) contentView.findViewById(R.id.frame_ad_container);
            // The request is sent before popupWindow exists, so the callback may run before show;
            // adContainer must already be assigned, which the previous line ensures.
            loadNativeAd();
            TextView release = (TextView) contentView.findViewById(R.id.tv_boostclean_result);
            // Zero or negative sizes show the optimal-now string; positive sizes show the
            // formatted size followed by the released suffix.
            release.setText(cleanedSize > 0 ? (Formatter.formatFileSize(context, cleanedSize)
                    + BpApplication.getApplication().getString(R.string.boost_released))
                    : BpApplication.getApplication().getString(R.string.optimal_now));
            // The close button only dismisses the popup; nothing else reacts to the close.
            contentView.findViewById(R.id.pop_boostclean_close).setOnClickListener(new PopupCloseListener(this));
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The empty BitmapDrawable gives the window a non-null background, which outside-touch
            // dismissal needs on older platform versions.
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
     * The same guard order as BoostCleanPopup.show: missing arguments, a dying Activity, and an
     * already visible window each return without showing.
     */
    public void show(View parentview) {
        try {
            Logger.logError("show clean pop start");
            if (context == null || parentview == null) {
                Logger.logError("show clean pop check params context=" + context + "| parentview=" + parentview);
                return;
            }
            if (context != null && context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.logError("show clean pop is showing");
                return;
            }
            // A failed initView leaves popupWindow null, and the exception thrown here is caught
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

    /**
     * Does nothing while the Activity is finishing or destroyed, or when no window was created.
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
