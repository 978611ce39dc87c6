// Stand-in for Firebase (common): records the app, talks to no server. Not the real SDK.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * The default Firebase app: the application context it was initialized with. FirebaseInitProvider
 * initializes it at process start, as the SDK's own provider does.
 */
public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
            Log.d("FirebaseApp", "default app initialized");
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
