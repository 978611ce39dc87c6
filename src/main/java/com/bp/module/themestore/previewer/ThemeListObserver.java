package com.bp.module.themestore.previewer;

import app.mvp.MvpView;

import com.bp.base.ResultObserver;
import com.bp.model.ThemeBean;

import java.util.List;

/**
 * Clears the presenter's refreshing flag on both success and error, so the next load is not
 * blocked.
 */
class ThemeListObserver extends ResultObserver<List<ThemeBean>> {

  final ThemeListPresenter presenter;

  ThemeListObserver(ThemeListPresenter presenter, MvpView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onError(Throwable t) {
    super.onError(t);
    // Reset after super, so an error in the base handling still leaves the flag set.
    presenter.refreshing = false;
  }

  @Override
  protected void onSuccess(List<ThemeBean> themes) {
    super.onSuccess(themes);
    presenter.refreshing = false;
    // Themes are handed to the view only after the flag is cleared. A reload started from
    // showThemes is therefore accepted.
    presenter.view.showThemes(themes);
  }
}
