/*
 * Screen callbacks through which the presenter's observers report apply outcomes, loaded themes
 * and load failures.
 */
package com.bp.module.themestore.presenter;

import app.mvp.MvpView;

import com.bp.model.ThemeBean;

import java.util.List;

public interface ThemeDetailView extends MvpView {

    public void showApplySuccess();

    public void showApplyFailure();

    public void showTheme(ThemeBean theme);

    public void showThemes(List<ThemeBean> themes);

    public void showLoadError();

}
