package com.bp.clean.model;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An app row whose cache items unfold beneath it when clicked.
 */
public class AppJunkItem extends JunkChild {
    public String packageName;
    public Drawable icon;
    public List<CacheItem> cacheItems;
    public boolean expanded;
    public boolean hideSubscript;
}
