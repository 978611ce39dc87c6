package com.bp.applist;

/**
 * Where a drag started; the drop targets decide by it whether to keep options open or reset the
 * item.
 */
public enum DragView {
    DESKTOP,
    DRAWER,
    FOLDER,
    SEARCH
}
