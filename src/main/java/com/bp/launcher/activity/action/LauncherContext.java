/*
 * Supplies the AppEnvironment services. Each service is built once and the same instance is
 * returned from every create method, so all callers share its state. The settings singleton and
 * the gesture handler are created by field initializers, which run before the constructor body.
 * The store, app manager, item actions and logger are created in the constructor.
 */
package com.bp.launcher.activity.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bp.BpApplication;
import com.bp.applist.AppManager;
import com.bp.applist.ItemStore;
import com.bp.applist.SettingsManager;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.viewutils.TouchGesture;

public final class LauncherContext extends AppEnvironment {
    private final AppEnvironment.EventTracker logger;
    private final ItemStore widgetHost;
    private final AppManager dataManager;
    private final SettingsManager launcherState = SettingsManager.getInstance();
    /**
     * This field must stay below launcherState, because field initializers run in textual order
     * and would otherwise pass null.
     */
    private final GestureActionHandler gestureHandler = new GestureActionHandler(launcherState);
    private final ItemActionHandler2 itemActions;
    public LauncherContext(Context context) {
        widgetHost = new ItemStore(context);
        dataManager = AppManager.getInstance(context);
        itemActions = new ItemActionHandler2();
        // The logger keeps a back-reference to this context.
        logger = new LogHandler(this);
    }

    @NonNull
    @Override
    public Context resolveContext() {
        // This returns the application instance rather than the Context given to the constructor.
        return BpApplication.getInstance();
    }

    @NonNull
    @Override
    public AppManager createHomeStore() {
        return dataManager;
    }

    @NonNull
    @Override
    public SettingsManager createAppSettings() {
        return launcherState;
    }

    @NonNull
    @Override
    public ItemStore createWidgetStore() {
        return widgetHost;
    }

    @NonNull
    @Override
    public TouchGesture.ViewUtilsCallback createViewUtils() {
        return gestureHandler;
    }

    @NonNull
    @Override
    public LauncherActions createActions() {
        return itemActions;
    }

    @NonNull
    @Override
    public EventTracker createEventTracker() {
        return logger;
    }

}
