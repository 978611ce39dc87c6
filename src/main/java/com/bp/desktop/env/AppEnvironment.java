package com.bp.desktop.env;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bp.applist.AppManager;
import com.bp.applist.ItemStore;
import com.bp.applist.SettingsManager;
import com.bp.desktop.callback.IndexListener;
import com.bp.desktop.callback.SearchTextListener;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.TouchGesture;

/**
 * The launcher's shared services, installed once by the application: settings, the app list,
 * the item store, gesture and item actions and event logging. A subclass builds each of them.
 */
public abstract class AppEnvironment {
    private static AppEnvironment instance;

    /**
     * Writes a log line for an event.
     */
    public interface EventTracker {
        void track(Object source, int priority, String tag, String logFormat, Object... args);
    }

    /**
     * The dialogs the launcher opens for items.
     */
    public interface LauncherActions {
        void showAppPicker(Context context, IndexListener listener);

        void showItemMenu(Context context, Item item);

        void showItemMenuWithCallback(Context context, Item item, SearchTextListener callback);
    }

    public static void install(AppEnvironment environment) {
        instance = environment;
    }

    public static boolean isInstalled() {
        return instance != null;
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.resolveContext();
    }

    public static SettingsManager getAppSettings() {
        return instance.createAppSettings();
    }

    public static SettingsManager getSettings() {
        return instance.createAppSettings();
    }

    public static AppManager getHomeStore() {
        return instance.createHomeStore();
    }

    public static ItemStore getWidgetStore() {
        return instance.createWidgetStore();
    }

    public static TouchGesture.ViewUtilsCallback getViewUtils() {
        return instance.createViewUtils();
    }

    public static LauncherActions getActions() {
        return instance.createActions();
    }


    public boolean isDesktopLocked() {
        return createAppSettings().isDesktopLock();
    }

    public void setDesktopLocked(boolean locked) {
        createAppSettings().setDesktopLock(locked);
    }

    @NonNull
    public abstract Context resolveContext();

    @NonNull
    public abstract AppManager createHomeStore();

    @NonNull
    public abstract SettingsManager createAppSettings();

    @NonNull
    public abstract ItemStore createWidgetStore();

    @NonNull
    public abstract TouchGesture.ViewUtilsCallback createViewUtils();

    @NonNull
    public abstract LauncherActions createActions();

    @NonNull
    public abstract EventTracker createEventTracker();
}
