package com.bp.applist;

/**
 * Where a launcher item sits: on a desktop page or in the dock.
 */
public enum ItemLocation {
    Desktop,
    Dock
}
