/*
 * Observer for a theme-detail request. When a ThemeBean arrives, it opens ThemeDetailActivity with
 * the bean under "theme_info" and the type 1 under "theme_type". The MvpView goes to the
 * HttpObserver base constructor.
 */
package com.bp.activity;

import android.content.Intent;

import app.mvp.MvpView;
import com.bp.model.ThemeBean;
import com.bp.module.themestore.ThemeDetailActivity;
import mvp.subscriber.HttpObserver;

class ThemeDetailCallback extends HttpObserver<ThemeBean> {
    final ActMainActivity activity;

    ThemeDetailCallback(ActMainActivity activity, MvpView view) {
        super(view);
        this.activity = activity;
    }

        @Override
        protected void handleResult(ThemeBean bean) {
            Intent intent = new Intent(activity, ThemeDetailActivity.class);
            intent.putExtra("theme_info", bean);
            intent.putExtra("theme_type", 1);
            activity.startActivity(intent);
        }

}
