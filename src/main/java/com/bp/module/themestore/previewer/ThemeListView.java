package com.bp.module.themestore.previewer;

import app.mvp.b_2;

import com.bp.model.ThemeBean;

import java.util.List;

/**
 * View side of the theme list, which receives the loaded themes.
 */
public interface ThemeListView extends b_2 {

  void showThemes(List<ThemeBean> themes);
}
