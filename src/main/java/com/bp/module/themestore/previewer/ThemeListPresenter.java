package com.bp.module.themestore.previewer;

import mvp.subscriber.a_2;

import com.bp.api.ThemeService;
import com.bp.api.RetrofitClient;
import com.bp.util2.AppContext;
import com.lwp.mvp.exception.ApiException;

import f.b.a.b.b_2;

/**
 * Loads themes and allows at most one request in flight at a time.
 */
public class ThemeListPresenter extends b.g.b.a_2<ThemeListView> implements ThemePreviewMarker {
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
      a.a(new ApiException(new Exception("REFRESH IS GOING"), -1));
      return;
    }
    // Set before subscribing. Only the observer resets it.
    refreshing = true;
    a_2 themesObserver = new ThemeListObserver(this, a);
    ((com.uber.autodispose.q) RetrofitClient.getRetrofit()
        .a(ThemeService.class)
        .a(label, AppContext.getContext().getPackageName())
        .b(f.b.h.b_2.a())
        .a(b_2.a())
        .a(() -> themesObserver.onComplete())
        .a(themesObserver.a()))
        .a(themesObserver);
  }
}
