/*
 * Handles the desktop boost action. It logs a click event tagged with the package name, then asks
 * the home activity to boost memory when one exists, logging any failure instead of throwing it.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class BoostClickListener implements View.OnClickListener {

    final AppItemView.ItemViewBuilder menu;


    BoostClickListener(AppItemView.ItemViewBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // The event is sent before the try block, so it is recorded even when there is no home
        // activity or boostMemory throws.
        EventTracker.trackEvent("L_DeskTop", "Boost_Click", BpApplication.getApplication().getPackageName(), 0L);
        try {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                BpApplication.getHomeActivity().boostMemory(true, false);
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

}
