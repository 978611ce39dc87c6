/*
 * Opens the system Settings screen on click by passing a Settings.ACTION_SETTINGS intent to
 * ActivityNavigator; launch exceptions are logged through Logger instead of propagating.
 */
package com.welrovan.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.util.Logger;

/**
 * 设置点击监听器
 */
class SettingsClickListener implements View.OnClickListener {
    final AppItemView.ItemViewBuilder owner;

    SettingsClickListener(AppItemView.ItemViewBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            ActivityNavigator.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
