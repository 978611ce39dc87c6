/*
 * Presenter for the theme detail screen. Detail loads go through ThemeRepository and list pages go
 * straight to ThemeRequests. Each result returns to the view through a dedicated observer that
 * reads this presenter's view field. Applying a theme either runs the local apply stream or opens
 * the store, depending on whether the package is the app's own.
 */
package com.bp.module.themestore.presenter;

import app.mvp.ViewRef;

import com.bp.api.ThemeRequests;
import com.bp.util2.AppContext;
import com.bp.model.ThemeBean;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import live.wallpaper.t910000812.R;

public class ThemeDetailPresenter extends ViewRef<ThemeDetailView> implements ThemeDetailContract {

    public ThemeDetailPresenter(ThemeDetailView view) {
        super(view);
    }

    private Observable<Boolean> createApplySource(final ThemeBean theme) {
        return Observable.create(new ApplyEmitter(this));
    }

    public void loadTheme(String packageName) {

        ThemeRepository.getInstance().loadThemeDetail(packageName, new ThemeDetailObserver(this, view));
    }

    public void loadThemeList(int page, String filter) {

        ThemeRequests.loadThemeList(page, filter, new ThemeListObserver(this, view));
    }

    /**
     * A null theme is ignored. For the app's own package, an apply event is tracked and the apply
     * stream runs on the io scheduler. Its result is delivered on the main thread and bound to the
     * observer's lifecycle.
     */
    public void applyTheme(ThemeBean theme) {

        if (theme != null) {
            if (ObjectUtil.isOwnPackage(theme.pkgName)) {
                {
                    EventTracker.trackEvent("L_Theme_Detail", "Theme_Apply", theme.pkgName, 0L);
                    ApplyObserver observer = new ApplyObserver(this, view, AppContext.getString2(R.string.loading), true);
                    createApplySource(theme)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(observer.bindLifecycle()).subscribe(observer);
                }
            } else {
                // Other packages open the store listing with a referrer. The tracked value is 1
                // when the theme has an icon and 0 otherwise.
                EventTracker.trackEvent("L_Theme_Detail", "Go_Gp", theme.pkgName, theme.icon != null ? 1 : 0);
                ObjectUtil.openStoreWithReferrer(AppContext.getContext(), theme.pkgName, "lwp_theme_detail_apply");
            }
        }
    }
}
