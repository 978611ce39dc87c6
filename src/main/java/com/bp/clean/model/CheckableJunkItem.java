package com.bp.clean.model;

import android.graphics.drawable.Drawable;

/**
 * A running app that the clean may stop; checkState 1 means it is checked for cleaning.
 */
public class CheckableJunkItem extends JunkChild {
    public Drawable icon;
    private final CacheItem item;
    private final AppInfo appInfo;
    private final int checkState;

    public CheckableJunkItem(CacheItem item, AppInfo appInfo, int checkState) {
        this.item = item;
        this.appInfo = appInfo;
        this.checkState = checkState;
        name = item.name;
        size = item.size;
        icon = item.icon;
        type = item.type;
    }

    public CacheItem getItem() {
        return item;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getCheckState() {
        return checkState;
    }
}
