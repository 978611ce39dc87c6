package com.bp.desktop.applist;

/**
 * How a cell container outlines the cell under a dragged item.
 */
public enum HighlightMode {
    ACCEPT
}
