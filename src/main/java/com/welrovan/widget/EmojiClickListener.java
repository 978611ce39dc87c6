/*
 * Handles the desktop emoji action by logging a click event and asking the home activity to show
 * its emoji popup. The request is skipped when there is no home activity.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class EmojiClickListener implements View.OnClickListener {

    final AppItemView.ItemViewBuilder menu;

    EmojiClickListener(AppItemView.ItemViewBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Tracking happens outside the try block, so the event is logged even when showing the
        // popup fails. Any exception from showEmojiPopup is logged, not thrown.
        EventTracker.trackEvent("L_DeskTop", "Emoji_Click", BpApplication.getApplication().getPackageName(), 0L);
        try {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                BpApplication.getHomeActivity().showEmojiPopup(true);
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

}
