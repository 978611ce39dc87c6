package com.bp.desktop.callback;

/**
 * Receives the text entered in an input dialog.
 */
public interface SearchTextListener {
    void onTextChanged(String text);
}
