/*
 * Looks up the fragment's recycler view, refresh layout and banner container by id in the source
 * view and assigns them to the fragment's package-visible fields. Each lookup is required and
 * type-checked, so a missing view or wrong type fails in the constructor. unbind clears those
 * fields and the target reference; it must be called only once.
 */
package com.bp.module.themestore;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import live.wallpaper.t910000812.R;

public class ThemeMoreFragment_ViewBinding implements Unbinder {
    private ThemeMoreFragment target;

    @UiThread
    public ThemeMoreFragment_ViewBinding(ThemeMoreFragment target, View source) {
        this.target = target;


        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        // The banner container field is bound from R.id.rl_linear and typed as a FrameLayout.
        target.mainAdLayout = Utils.findRequiredViewAsType(source, R.id.rl_linear, "field 'mainAdLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ThemeMoreFragment target = this.target;
        this.target = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.mainAdLayout = null;
    }

}
