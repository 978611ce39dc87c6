/*
 * On a tap of a slot's delete icon, releases the cached image for that index, resets the slot to
 * empty and clickable, and then reports the removal.
 */
package com.bp.module.feedback.widget;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
    final FeedbackAddView ownerView;

    ImageDeleteClickListener(FeedbackAddView ownerView) {
        this.ownerView = ownerView;
    }

    public void onClick(View view) {
        FeedbackAddView.OperationListener listener = ownerView.listener;

        if (listener != null) {
            listener.onDeleteClick(ownerView.getIndex());
            // The delete icon is hidden before onImageRemoved runs, because the handler reads that
            // visibility to decide which slots to collapse.
            ownerView.deleteImage.setVisibility(View.GONE);
            ownerView.addImage.setImageDrawable(null);
            ownerView.addImage.setClickable(true);
            ownerView.imageFile = null;
        }

        listener = ownerView.listener;
        if (listener != null) {
            ownerView.listener.onImageRemoved();
        }
    }
}
