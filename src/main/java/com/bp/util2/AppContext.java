/*
 * Holds one process-wide application Context, set by the first init call that passes a non-null
 * context. Every getter except getContext dereferences it, so init must run before they are used.
 */
package com.bp.util2;

import android.content.Context;
import android.content.res.Resources;

public class AppContext {
    private static Context appContext;

    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static String getStringFromResId(int resId) {
        return appContext.getResources().getString(resId);
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static Context getContext(){
        return appContext;
    }

    public static String getString2(int resId) {
        return appContext.getResources().getString(resId);
    }
}
