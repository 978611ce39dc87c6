package com.bp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bp.util.ObjectUtil;

import java.lang.reflect.Method;

/**
 * Handles "com.bp.notify.click" broadcasts: reports the click, collapses the shade and opens the
 * matching screen.
 */
public class NotifyClickReceiver extends BroadcastReceiver {

    /**
     * Uses reflection on the hidden status bar service. Up to API 16 the method is "collapse", and
     * later it is "collapsePanels". Failures are only logged.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && "com.bp.notify.click".equals(intent.getAction())) {
                // click_type defaults to 0 when the extra is missing. Package name "" and id -1
                // are passed here.
                Intent it = ObjectUtil.createNotifyIntent(context, "", intent.getIntExtra("click_type", 0), -1);
                ObjectUtil.reportNotifyClick(intent.getIntExtra("click_type", 0));

                collapseStatusBar(context);

                if (it != null) {
                    // NEW_TASK is needed because startActivity is called from a receiver context.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This sets the package on the received broadcast intent, not on the intent
                    // being launched.
                    intent.setPackage(context.getPackageName());
                    PackageManager pm = context.getPackageManager();
                    // The activity is started only when some activity resolves, which avoids an
                    // ActivityNotFoundException.
                    if (pm != null && it.resolveActivity(pm) != null) {
                        context.startActivity(it);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
