package com.bp.module.themestore.previewer;

import app.mvp.MvpView;

import com.bp.model.ThemeBean;

import java.util.List;

/**
 * View side of the theme list, which receives the loaded themes.
 */
public interface ThemeListView extends MvpView {

  void showThemes(List<ThemeBean> themes);
}
