/*
 * Static helpers that create a ThemeService call from the shared Retrofit instance and hand the
 * resulting Observable to BaseRequest.subscribe with the caller's observer.
 */
package com.bp.api;

import com.bp.base.BaseRequest;
import com.bp.model.ThemeBean;

import io.reactivex.Observable;

import java.util.List;

import mvp.subscriber.HttpObserver;

public class ThemeRequests extends BaseRequest {

  public static void loadThemeList(int currentPage, String type, HttpObserver<List<ThemeBean>> httpObserver) {
    // create() builds a new service proxy on each call; the arguments map to the interface's
    // parameters by position.
    Observable<List<ThemeBean>> nn = RetrofitClient.getRetrofit().create(ThemeService.class)
        .getRecommendThemes(currentPage, "" , type);
    BaseRequest.subscribe(nn, httpObserver);
  }

  public static void loadThemeDetail(String themePkg, HttpObserver<ThemeBean> httpObserver) {
    Observable<ThemeBean> nn = RetrofitClient.getRetrofit().create(ThemeService.class).getThemeDetail(themePkg);
    BaseRequest.subscribe(nn, httpObserver);
  }
}
