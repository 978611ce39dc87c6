package com.bp.module.feedback.widget;

import android.view.View;

/**
 * Forwards a tap on the picker to the listener together with this slot's index.
 */
class ImageAddClickListener implements View.OnClickListener {
    final FeedbackAddView ownerView;

    ImageAddClickListener(FeedbackAddView paramFeedbackAddView) {
        ownerView = paramFeedbackAddView;
    }

    public void onClick(View paramView) {
        FeedbackAddView.OperationListener listener = ownerView.listener;

        if (listener != null) {
            listener.onAddClick(ownerView.getIndex());
        }
    }
}
