/*
 * Builds one full-screen permission popup when constructed and shows or hides it on request. The
 * constructor calls initPopup, which inflates the layout, wires the deny and allow buttons, fills
 * the title and sets the dismiss listener. If any step throws, the failure is printed and
 * popupWindow stays null. showAtView centres the popup over an anchor and notifies
 * popShowListener; dismissPopup closes it unless the activity is finishing or destroyed.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.listener.PopupListener;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

/**
 * 权限弹窗助手类
 * 负责管理权限请求弹窗的创建、显示和关闭
 */
public class PermissionPopupHelper {

    private HomeActivity activity;
    private PopupWindow popupWindow;
    private View contentView;

    /**
     * Optional; called once after each show that actually happens.
     */
    PopupListener popShowListener;

    public PermissionPopupHelper(HomeActivity activity) {
        this.activity = activity;

        initPopup();
    }
    
    /**
     * 初始化弹窗
     */
    public void initPopup() {
        try {
            contentView = LayoutInflater.from(activity).inflate(R.layout.pop_upload_pkg_permision, null, false);
            contentView.findViewById(R.id.tv_deny).setOnClickListener(new ToggleClickListener(this));
            contentView.findViewById(R.id.tv_allow).setOnClickListener(new AllowClickListener(this));
            TextView tvtitle = contentView.findViewById(R.id.tv1);
            // The permission_tv_launcher string is formatted with the app name from the cocos2dx
            // library's resources.
            String format = String.format(activity.getString(R.string.permission_tv_launcher), 
                activity.getString(org.cocos2dx.lib.R.string.app_name));
            tvtitle.setText(format);
            
            // 创建PopupWindow
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);

            // 设置消失监听器
            popupWindow.setOnDismissListener(new PermissionDismissListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public void setPopShowListener(PopupListener popShowListener) {
        this.popShowListener = popShowListener;
    }
    
    /**
     * 在指定视图上显示弹窗
     * 
     * @param anchorView 锚点视图
     */
    public void showAtView(View anchorView) {

        try {
            Logger.logError("show emoji pop start");
            if (activity == null || anchorView == null) {
                return;
            }
            
            // A popup that is already showing is not shown again, and the listener is not called a
            // second time.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            Logger.logError("show emoji pop start 2");
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            if(popShowListener != null) popShowListener.onPopShow();
            Logger.logInfo("show emoji pop end");
        } catch (Exception e) {
            // 捕获并记录异常，防止崩溃
            e.printStackTrace();
        }
    }
    
    /**
     * 关闭弹窗
     */
    public void dismissPopup() {
        try {
            // 检查Activity状态
            if (activity != null && activity instanceof Activity) {
                // The dismiss is skipped while the activity is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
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
