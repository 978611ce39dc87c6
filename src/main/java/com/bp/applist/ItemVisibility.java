package com.bp.applist;

/**
 * Whether a stored item is shown on its own: apps moved into a folder are kept Hidden.
 */
public enum ItemVisibility {
    Hidden,
    Visible
}
