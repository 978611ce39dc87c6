/*
 * Global-layout listener registered by FeedbackLayout.bindViews; it unregisters itself on the
 * first layout pass and does nothing else.
 */
package com.bp.module.feedback.widget;

import android.view.View;
import android.view.ViewTreeObserver;

class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FeedbackLayout layout;
    final View view;

    OneShotLayoutListener(FeedbackLayout lay, View v) {
        this.layout = lay;
        this.view = v;
    }

    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
