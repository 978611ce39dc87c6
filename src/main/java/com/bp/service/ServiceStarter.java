package com.bp.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts the local/remote service pair with the "com.bp.service" action, which they require before
 * they bind.
 */
public class ServiceStarter {

    public static void startServices(Context context) {
        try {
            startServiceByName(context, LocalService.class.getName());
            startServiceByName(context, RemoteService.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startServiceByName(Context context, String serviceName) {
        try {
            if (context != null) {
                // From API 26, background startService can throw IllegalStateException, so no
                // start is attempted there at all.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Intent intent = new Intent("com.bp.service");
                    // The explicit component uses this app's package. serviceName must therefore
                    // be a fully qualified class in it.
                    intent.setComponent(new ComponentName(context.getPackageName(), serviceName));
                    context.startService(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
