/*
 * Upload result observer: it runs the base ResultObserver handling first, then calls
 * onFeedbackSuccess on the presenter's view only when the response is non-null and reports
 * success.
 */
package com.bp.module.feedback.presenter;

import app.mvp.MvpView;

import com.bp.base.ResultObserver;
import com.bp.launcher.model.ResponseModel;

class FeedBackUploadCallback extends ResultObserver<ResponseModel> {
    final FeedBackPresenter presenter;

    FeedBackUploadCallback(FeedBackPresenter presenter, MvpView view, String msg) {
        super(view, msg);
        this.presenter = presenter;
    }

    @Override
    protected void handleResult(ResponseModel result) {

        super.handleResult(result);
        if (result != null && result.success()) {
            ((FeedBackView) presenter.view).onFeedbackSuccess();
        }
    }
}
