/*
 * Receives the compressed image from PicUploadFragment's album pipeline. On a result or an error
 * it first removes the fragment, then passes the file to deliverFile, or null on error, which
 * deliverFile turns into the select-failure callback.
 */
package com.bp.module.feedback.widget;

import java.io.File;

import mvp.subscriber.HttpObserver;

class PicLoadSubscriber extends HttpObserver<File> {
    final PicUploadFragment fragment;

    PicLoadSubscriber(PicUploadFragment frag) {
        this.fragment = frag;
    }

    @Override
    protected void handleResult(File imageFile) {
        this.fragment.dismissSelf();
        this.fragment.deliverFile(imageFile);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        this.fragment.dismissSelf();
        this.fragment.deliverFile(null);
    }
}
