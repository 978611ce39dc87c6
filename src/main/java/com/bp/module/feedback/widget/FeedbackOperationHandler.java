/*
 * Reacts to slot events from FeedbackAddView. An add tap starts a headless PicUploadFragment for
 * that slot, and a newly set image reveals the next hidden slot. A removal collapses trailing
 * empty slots and may bring back the screenshots hint. Slot state is read from each slot's
 * delete-icon visibility, so callers update that visibility before notifying.
 */
package com.bp.module.feedback.widget;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

class FeedbackOperationHandler implements FeedbackAddView.OperationListener {
    final FeedbackLayout layout;

    FeedbackOperationHandler(FeedbackLayout lay) {
        this.layout = lay;
    }

    public void onAddClick(int index) {
        Context context = this.layout.getContext();
        FragmentActivity activity = (FragmentActivity) context;
        // No picker is started while the activity is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        PicUploadFragment fragment = PicUploadFragment.newInstance(index);
        fragment.setResultListener(new PicUploadCallback(this, index));
        // The fragment is added without a container, so it shows no UI; its onCreateView starts
        // the permission check and the picker.
        transaction.add(fragment, "PicUploadFragment");
        transaction.commit();
    }

    public void onImageSet() {
        // On the last pass i+1 is 3, getAddView returns null and the check stops. For example,
        // filling slot 0 while slot 1 is hidden shows slot 1.
        for (int i = 0; i < 3; i++) {
            FeedbackAddView prevView = this.layout.getAddView(i);
            FeedbackAddView nextView = this.layout.getAddView(i + 1);

            if (prevView != null && !prevView.isDeleteHidden()
                    && nextView != null && nextView.isHidden()) {
                nextView.show();
            }
        }

        if (this.layout.screenshotsHint != null)  {
            this.layout.screenshotsHint.setVisibility(View.GONE);
        }
    }

    public void onDeleteClick(int index) {
        this.layout.releaseImageCache(index);
    }

    public void onImageRemoved() {
        // Collapsing runs only when the last slot is empty; while slot 2 holds an image, every
        // slot stays shown.
        if (this.layout.getAddView(2).isDeleteHidden()) {
            FeedbackAddView curView;
            FeedbackAddView preView;

            // Walking back from slot 2, a slot is hidden when both it and the slot before it are
            // empty. For example, with all three empty, slot 2 and then slot 1 are hidden, and
            // slot 0 remains the only add button.
            for (int i = 2; i > 0; i--) {
                curView = this.layout.getAddView(i);
                preView = this.layout.getAddView(i - 1);

                if (curView != null && curView.isDeleteHidden()
                        && preView != null && preView.isDeleteHidden()) {
                    curView.hide();
                }
            }

            // The hint returns only when slot 0 is empty and slot 1 is hidden, meaning no picture
            // remains.
            if (this.layout.addView0.isDeleteHidden() && this.layout.addView1.isHidden() && this.layout.screenshotsHint != null) {
                this.layout.screenshotsHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
