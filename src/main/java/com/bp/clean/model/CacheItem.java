package com.bp.clean.model;

import android.graphics.drawable.Drawable;

/**
 * An app's cache as the package manager reports it; cacheType 0 shows the app's own icon.
 */
public class CacheItem extends JunkChild {
    public String packageName;
    public Drawable icon;
    public int cacheType;
    public int state;
}
