package com.bp.listener;

/**
 * Told when a popup window is shown and when it is dismissed.
 */
public interface PopupListener {
    void onPopShow();

    void onPopDismiss();
}
