package com.bp.desktop.callback;

/**
 * Receives the index picked in a list dialog.
 */
public interface IndexListener {
    void onIndexSelected(int index);
}
