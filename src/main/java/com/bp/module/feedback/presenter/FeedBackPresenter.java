/*
 * Feedback presenter: each submitFeedback call starts an upload whose callback reports success to
 * the attached FeedBackView, with the uploading string as the observer message.
 */
package com.bp.module.feedback.presenter;

import app.mvp.ViewRef;

import com.bp.util2.AppContext;
import com.bp.model.FeedBackInfo;

import live.wallpaper.t910000812.R;

public class FeedBackPresenter extends ViewRef<FeedBackView> implements FeedBackContract {

    public FeedBackPresenter(FeedBackView view) {
        super(view);
    }

    public void submitFeedback(FeedBackInfo info) {
        FeedBackApi.uploadFeedback(info, new FeedBackUploadCallback(this, view, AppContext.getString2(R.string.uploading)));
    }

}
