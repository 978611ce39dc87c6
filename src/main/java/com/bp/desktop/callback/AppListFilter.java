package com.bp.desktop.callback;

import com.bp.launcher.model.App;

import java.util.List;

/**
 * Told when the app list has loaded; returning true removes the callback after this call.
 */
public interface AppListFilter {
    boolean matches(List<App> apps);
}
