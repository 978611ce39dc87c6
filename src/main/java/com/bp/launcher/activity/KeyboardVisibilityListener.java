/*
 * Global layout listener on a HomeActivity view that tells the activity's input panel when the
 * soft keyboard appears or disappears. It judges this from how much of the view's height the
 * visible window frame still covers, and acts only while the input panel exists and is showing.
 */
package com.bp.launcher.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeActivity activity;
    final View view;

    KeyboardVisibilityListener(HomeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (this.activity.getInputPanel() != null && this.activity.getInputPanel().isShowing()) {
            Rect rect = new Rect();
            this.view.getWindowVisibleDisplayFrame(rect);
            boolean keyboardShown = false;
            // A visible frame below 80% of the view height means the soft keyboard is up
            if (((double) (rect.bottom - rect.top)) / ((double) this.view.getHeight()) < 0.8d) {
                keyboardShown = true;
            }
            if (keyboardShown) {
                // The visible frame's bottom is passed on; for example, a 2000 px view with a
                // frame from 0 to 1400 gives 0.7, so the panel receives 1400.
                this.activity.getInputPanel().onKeyboardShown(rect.bottom);
            } else {
                this.activity.getInputPanel().onKeyboardHidden();
            }
        }
    }
}
