package com.bp.desktop.callback;

/**
 * Observer registered with the app manager by a screen that shows apps.
 */
public interface SelectableItem {
}
