/*
 * Links one PicUploadFragment run back to the feedback form: it shows the progress bar on start,
 * hides it on a result or an error, and on success gives the file to the slot it was created for.
 */
package com.bp.module.feedback.widget;

import com.bp.util.ToastUtils;

import java.io.File;

class PicUploadCallback implements PicUploadFragment.ResultListener {
    final FeedbackOperationHandler owner;
    final int index;

    PicUploadCallback(FeedbackOperationHandler parent, int index) {
        this.owner = parent;
        this.index = index;
    }

    public void onUploadStart() {
        this.owner.layout.setProgressVisible(true);
    }

    public void onUploadError(String message) {
        this.owner.layout.setProgressVisible(false);
        ToastUtils.showText(message);
    }

    @Override
    public void onFileReady(File imageFile) {
        this.owner.layout.setProgressVisible(false);

        // The index captured in onAddClick selects the slot, so the result goes to the slot whose
        // add image was tapped.
        FeedbackAddView addView = this.owner.layout.getAddView(this.index);
        if (addView != null) {
            addView.setItemImg(imageFile);
        }
    }
}
