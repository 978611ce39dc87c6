package com.bp.launcher.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps launched last from the drawer and the search, newest first, one drawer row at most.
 * They are kept as component names in the home preferences, so they survive a restart.
 */
public class RecentAppManager {
    static final int MAX_APPS = 4;
    private static final String KEY = "recent_apps";

    private final SharedPreferences preferences;

    RecentAppManager(Context context) {
        preferences = context.getSharedPreferences("home", Context.MODE_PRIVATE);
    }

    /**
     * The recent apps that are still installed.
     */
    public List<App> getRecentApps() {
        List<App> apps = new ArrayList<>();
        for (String name : getNames()) {
            ComponentName component = ComponentName.unflattenFromString(name);
            App app = component == null ? null : AppEnvironment.getHomeStore().findApp(new Intent().setComponent(component));
            if (app != null) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * Puts the app in front; the oldest one drops out past MAX_APPS.
     */
    public void saveApp(App app) {
        if (app == null || app._packageName == null || app._className == null) {
            return;
        }
        String name = new ComponentName(app._packageName, app._className).flattenToString();
        List<String> names = getNames();
        names.remove(name);
        names.add(0, name);
        while (names.size() > MAX_APPS) {
            names.remove(names.size() - 1);
        }
        preferences.edit().putString(KEY, TextUtils.join(",", names)).apply();
    }

    private List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (String name : preferences.getString(KEY, "").split(",")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }
}
