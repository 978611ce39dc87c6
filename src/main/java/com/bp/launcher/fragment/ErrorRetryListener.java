package com.bp.launcher.fragment;

import android.view.View;

/**
 * Retry tap on the error text: it reloads only when the last load ended with an error or an empty
 * result.
 */
class ErrorRetryListener implements View.OnClickListener {
    final IconFragment fragment;

    ErrorRetryListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.hasError) {
            // Cleared before reloading so repeated taps start just one load.
            fragment.hasError = false;
            fragment.reload();
        }
    }
}
