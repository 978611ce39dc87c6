/*
 * Forwards a tap on a slot's add image to the slot's OperationListener with the slot index;
 * nothing happens while no listener is set.
 */
package com.bp.module.feedback.widget;

import android.view.View;

class ImageAddClickListener implements View.OnClickListener {
    final FeedbackAddView ownerView;

    ImageAddClickListener(FeedbackAddView ownerView) {
        this.ownerView = ownerView;
    }

    public void onClick(View view) {
        FeedbackAddView.OperationListener listener = ownerView.listener;

        if (listener != null) {
            listener.onAddClick(ownerView.getIndex());
        }
    }
}
