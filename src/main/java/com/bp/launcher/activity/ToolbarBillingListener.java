/*
 * Toolbar click handler for ThemeListActivity that records a Billing event labelled icons_toolbar
 * and then opens BillingActivity from that activity.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.view.View;

import com.bp.activity.BillingActivity;
import com.bp.util.EventTracker;

class ToolbarBillingListener implements View.OnClickListener {
    final ThemeListActivity activity;

    ToolbarBillingListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent("Billing", "icons_toolbar", "", 0L);
        Intent intent = new Intent(this.activity, BillingActivity.class);
        this.activity.startActivity(intent);
    }
}
