/*
 * Delivers a loaded ThemeBean to the presenter's view through showTheme. On an API error it first
 * runs HttpObserver's own handling, then reports the failure through showLoadError.
 */
package com.bp.module.themestore.presenter;

import app.mvp.MvpView;
import mvp.subscriber.HttpObserver;

import com.bp.model.ThemeBean;
import com.lwp.mvp.exception.ApiException;

class ThemeDetailObserver extends HttpObserver<ThemeBean> {

    final ThemeDetailPresenter presenter;

    ThemeDetailObserver(ThemeDetailPresenter themeDetailPresenter, MvpView view) {
        super(view);
        presenter = themeDetailPresenter;
    }

    @Override
    protected void handleResult(ThemeBean themeBean) {
        ((ThemeDetailView) presenter.view).showTheme(themeBean);
    }

    @Override
    protected void handleApiError(ApiException exception) {
        super.handleApiError(exception);
        ((ThemeDetailView) presenter.view).showLoadError();
    }
}
