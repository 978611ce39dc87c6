/*
 * Opens the dialer on click by handing a bare ACTION_DIAL intent to ActivityNavigator, logging and
 * swallowing any exception so the click never crashes.
 */
package com.welrovan.widget;

import android.content.Intent;
import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.util.Logger;

/**
 * 拨号点击监听器
 */
class DialClickListener implements View.OnClickListener {
    final AppItemView.ItemViewBuilder owner;

    DialClickListener(AppItemView.ItemViewBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityNavigator.startActivity(new Intent(Intent.ACTION_DIAL));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
