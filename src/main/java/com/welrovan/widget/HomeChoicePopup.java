/*
 * Full-screen popup with a description, a close icon and two action rows, each wired to its own
 * listener bound to this popup; it is built once in the constructor and shown at the bottom of a
 * given anchor view. The activity is held weakly, and showing and dismissing both return early
 * when that activity is finishing or destroyed. Errors while building, showing or dismissing are
 * caught and printed rather than thrown.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.util2.AppContext;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.Logger;

import java.lang.ref.WeakReference;

import live.wallpaper.t910000812.R;

public class HomeChoicePopup {
	/**
	 * Weak, so the popup never keeps the activity alive; get() may return null once the activity
	 * is collected.
	 */
	WeakReference<HomeActivity> activityRef;
	private PopupWindow popupWindow;
	private View popupView;
	/**
	 * Optional; notified through onPopShow just before the popup is shown.
	 */
	com.bp.listener.PopupListener listener;
	
	public HomeChoicePopup(HomeActivity activity){
		this.activityRef = new WeakReference<HomeActivity>(activity);
		createPopup();
	}

	public boolean isPopupShowing(){
		return popupWindow != null && popupWindow.isShowing();
	}
	public void setListener(com.bp.listener.PopupListener listener) {
		this.listener = listener;
	}
	
	
	public void createPopup() {
		try {
			// Inflated with no parent, so the content's size comes from the PopupWindow dimensions
			// set below.
			popupView = LayoutInflater.from(activityRef.get()).inflate(R.layout.pop_launcher_home_choice, null, false);
			popupView.setOnClickListener(new PopupDismissClickListener2(this));

			TextView desc = (TextView) popupView.findViewById(R.id.launcher_tv);

			// The description resource is a format string, filled in with the app name string.
			String desc_Str = String.format(
					AppContext.getStringFromResId(R.string.dialog_home_launcher_desc),
					AppContext.getStringFromResId(org.cocos2dx.lib.R.string.app_name)
			);

			desc.setText(desc_Str);

			ImageView closeImageView = (ImageView) popupView.findViewById(R.id.iv_close);
			closeImageView.setOnClickListener(new PopupCancelClickListener2(this));

			popupView.findViewById(R.id.button_settting_layout).setOnClickListener(new SetDefaultHomeClickListener(this));
			popupView.findViewById(R.id.ll_wallpaper).setOnClickListener(new SetDefaultWallpaperClickListener(this));

			popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// A non-null background together with outside-touchable lets a touch outside the
			// content dismiss the popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOnDismissListener(new PopupDismissListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Error e){
			e.printStackTrace();
		}
		
	}
	public void showPopup(View view) {
		try {
			Logger.logInfo("show loading pop start");
			// activityRef is always set in the constructor, so in practice only a null anchor view
			// returns here.
			if (activityRef == null || view==null) {
				Logger.logError("show loading pop check params context="+ activityRef+"| parentview="+view);
				return;
			}

			if (activityRef != null && activityRef.get() instanceof Activity) {
				if (((Activity) activityRef.get()).isFinishing() || ((Activity) activityRef.get()).isDestroyed()) {
					return;
				}
			}

			// Repeated calls while showing are ignored, so the listener is not notified twice.
			if(popupWindow!=null && popupWindow.isShowing()) {
				Logger.logError("show loading pop is showing");
				return;
			}
			if(listener!=null)
				listener.onPopShow();
			// A DeferredAction for this popup is posted to run 15 * 1000 ms, i.e. 15 seconds,
			// after showing.
			view.postDelayed(new DeferredAction(this), 15 * 1000);
			// 显示在最底部
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			Logger.logInfo("show loading pop end");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 public void dismissPopup() {
	        try {

				// With a finishing or destroyed activity the dismiss is skipped and the popup is
				// left as it is.
				if (activityRef != null && activityRef.get() instanceof Activity) {
					if (((Activity) activityRef.get()).isFinishing() || ((Activity) activityRef.get()).isDestroyed()) {
						return;
					}
				}

	            if(popupWindow!=null){
	                popupWindow.dismiss();

	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	    }
}
