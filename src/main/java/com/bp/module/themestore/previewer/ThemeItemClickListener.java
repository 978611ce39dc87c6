package com.bp.module.themestore.previewer;

import android.view.View;

import androidx.annotation.NonNull;

import com.bp.model.ThemeBean;
import com.bp.util.ObjectUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.d.g_2;

class ThemeItemClickListener implements g_2 {

    final ThemeDetailFragment fragment;

    ThemeItemClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Taps on invalid positions and ad items are ignored.
        if(ObjectUtil.isIndexValid(position, adapter.c())) {
            final ThemeBean bean = (ThemeBean) adapter.c().get(position);
            if(bean.isGoogleAd) {
                return;
            }
            fragment.openThemeDetail(bean);
        }
    }
}
