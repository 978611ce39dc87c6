/*
 * Handles taps on the recommendation grid. Positions outside the adapter's data and ad entries are
 * ignored; any other theme is opened through the fragment.
 */
package com.bp.module.themestore.previewer;

import android.view.View;

import androidx.annotation.NonNull;

import com.bp.model.ThemeBean;
import com.bp.util.ObjectUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

class ThemeItemClickListener implements OnItemClickListener {

    final ThemeDetailFragment fragment;

    ThemeItemClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Guards against stale positions that no longer fall inside the adapter's data.
        if(ObjectUtil.isIndexValid(position, adapter.getData())) {
            final ThemeBean bean = (ThemeBean) adapter.getData().get(position);
            if(bean.isGoogleAd) {
                return;
            }
            fragment.openThemeDetail(bean);
        }
    }
}
