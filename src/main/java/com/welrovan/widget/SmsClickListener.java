/*
 * Opens messaging on click, first with a MAIN intent typed for the SMS/MMS directory. If that
 * launch throws, it falls back to launching the home store's main app item.
 */
package com.welrovan.widget;

import android.content.Intent;
import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.desktop.env.AppEnvironment;
import com.bp.util.Logger;

/**
 * 短信点击监听器
 */
class SmsClickListener implements View.OnClickListener {
    final AppItemView.ItemViewBuilder owner;

    SmsClickListener(AppItemView.ItemViewBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from this launch triggers the fallback. A failure in the fallback is
            // logged on its own, before the original exception is logged.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("vnd.android-dir/mms-sms");
            ActivityNavigator.startActivity(intent);
        } catch (Exception e) {
            try {
                if (AppEnvironment.getHomeStore().getMainApp() != null) {
                    ActivityNavigator.launchItem(v.getContext(), AppEnvironment.getHomeStore().getMainApp(), null);
                }
            } catch (Exception e1) {
                Logger.logException(e1);
            }
            Logger.logException(e);
        }
    }
}
