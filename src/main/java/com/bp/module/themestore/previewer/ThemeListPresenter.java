package com.bp.module.themestore.previewer;

import mvp.subscriber.HttpObserver;

import com.bp.api.ThemeService;
import com.bp.api.RetrofitClient;
import com.bp.util2.AppContext;
import com.lwp.mvp.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads themes and allows at most one request in flight at a time.
 */
public class ThemeListPresenter extends app.mvp.ViewRef<ThemeListView> implements ThemePreviewMarker {
  boolean refreshing;

  public ThemeListPresenter(ThemeListView view) {
    super(view);
  }

  /**
   * The url argument is not used. Only label and this app's package name are sent.
   */
  public void loadThemes(String url, int label) {
    // While a request is pending, a second call is reported to the view as an error with code -1
    // and no request is made.
    if (refreshing) {
      view.showError(new ApiException(new Exception("REFRESH IS GOING"), -1));
      return;
    }
    // Set before subscribing. Only the observer resets it.
    refreshing = true;
    HttpObserver themesObserver = new ThemeListObserver(this, view);
    ((com.uber.autodispose.ObservableSubscribeProxy) RetrofitClient.getRetrofit()
        .create(ThemeService.class)
        .getMoreThemes(label, AppContext.getContext().getPackageName())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> themesObserver.onComplete())
        .as(themesObserver.bindLifecycle()))
        .subscribe(themesObserver);
  }
}
