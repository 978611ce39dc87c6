package com.bp.desktop.applist;

/**
 * The kind of container an item view is built for.
 */
public enum ItemViewMode {
    DESKTOP
}
