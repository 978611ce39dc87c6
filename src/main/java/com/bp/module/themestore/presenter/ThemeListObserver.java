/*
 * Forwards a loaded theme list to the presenter's view through showThemes, after ResultObserver's
 * own handling of the same list has run.
 */
package com.bp.module.themestore.presenter;

import app.mvp.MvpView;

import com.bp.base.ResultObserver;
import com.bp.model.ThemeBean;

import java.util.List;

class ThemeListObserver extends ResultObserver<List<ThemeBean>> {

    final ThemeDetailPresenter presenter;

    ThemeListObserver(ThemeDetailPresenter themeDetailPresenter, MvpView view) {
        super(view);
        presenter = themeDetailPresenter;
    }

    @Override
    protected void handleResult(List<ThemeBean> data) {

        super.handleResult(data);

        ((ThemeDetailView) presenter.view).showThemes(data);

    }
}
