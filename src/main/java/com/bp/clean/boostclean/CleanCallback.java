/*
 * Callbacks a cleaner uses to report visibility, cleaning state, messages and released bytes.
 */
package com.bp.clean.boostclean;

public interface CleanCallback {

    void setVisible(boolean visible);

    void setCleaning(boolean cleaning);

    void showToast(String message);

    void onReleased(long size);
}
