/*
 * Handles the desktop lucky-box action. It logs the click with the package name, then opens
 * LuckyBoxActivity through the home activity's animated start when one exists. Exceptions are
 * logged, not thrown.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.activity.LuckyBoxActivity;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class LuckyBoxClickListener implements View.OnClickListener {

    final AppItemView.ItemViewBuilder menu;

    LuckyBoxClickListener(AppItemView.ItemViewBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // The event is logged before the try block, so it is counted even if the activity never
        // opens.
        EventTracker.trackEvent("L_DeskTop", "Lucky_Box_Click", BpApplication.getApplication().getPackageName(), 0L);
        try {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                BpApplication.getHomeActivity().startActivityWithAnim(LuckyBoxActivity.class);
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

}
