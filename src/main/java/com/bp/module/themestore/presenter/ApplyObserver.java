/*
 * Receives the apply stream's result and reports it to the presenter's view, cast to
 * ThemeDetailView. A true result shows success and false shows failure. The loading message and
 * cancel flag are passed on to HttpObserver.
 */
package com.bp.module.themestore.presenter;

import app.mvp.MvpView;
import mvp.subscriber.HttpObserver;

class ApplyObserver extends HttpObserver<Boolean> {

    final ThemeDetailPresenter presenter;

    ApplyObserver(ThemeDetailPresenter themeDetailPresenter, MvpView view, String loadingMessage, boolean cancelable) {
        super(view, loadingMessage, cancelable);
        presenter = themeDetailPresenter;
    }

    @Override
    protected void handleResult(Boolean result) {

        if (result) {
            ((ThemeDetailView) presenter.view).showApplySuccess();
        } else {
            ((ThemeDetailView) presenter.view).showApplyFailure();
        }
    }
}
