package com.bp;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

import live.wallpaper.t910000812.R;

/**
 * This builds the default load-more footer with the same colours as the header. The value passed
 * to setDrawableSize(20.0F) applies to every SmartRefreshLayout footer.
 */
final class ClassicsFooterCreator implements DefaultRefreshFooterCreator {
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        layout.setPrimaryColorsId(R.color.fontWhite, android.R.color.black);
        return new ClassicsFooter(context).setDrawableSize(20.0F);
    }
}
