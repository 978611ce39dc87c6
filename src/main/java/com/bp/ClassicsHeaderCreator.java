/*
 * Default pull-to-refresh header for SmartRefreshLayout: each layout's primary colours are set to
 * the white font colour on black, and a plain ClassicsHeader is returned.
 */
package com.bp;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import live.wallpaper.t910000812.R;

final class ClassicsHeaderCreator implements DefaultRefreshHeaderCreator {
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        layout.setPrimaryColorsId(R.color.fontWhite, android.R.color.black);
        return new ClassicsHeader(context);
    }
}
