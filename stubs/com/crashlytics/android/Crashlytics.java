// Stand-in for Crashlytics (Fabric): reports go to the log only. Not the real SDK.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit. Non-fatal exceptions and the user id are written to the log; nothing is
 * sent anywhere.
 */
public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Log.d("Crashlytics", "user " + identifier);
    }
}
