/*
 * Handles the desktop junk-clean action. It logs the click, then opens the junk-clean screen with
 * the home activity's animated start when a home activity exists, logging any failure.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class JunkCleanClickListener implements View.OnClickListener {

    final AppItemView.ItemViewBuilder menu;

    JunkCleanClickListener(AppItemView.ItemViewBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // This event passes null where the other desktop actions pass the package name, and it is
        // sent even if the screen never opens.
        EventTracker.trackEvent("L_DeskTop", "Clean_Junk_Click", null, 0L);
        try {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                BpApplication.getHomeActivity().startActivityWithAnim(JunkCleanActivity.class);
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

}
