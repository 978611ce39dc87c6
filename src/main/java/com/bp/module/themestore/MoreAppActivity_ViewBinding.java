/*
 * Binds a MoreAppActivity's views from a source layout and routes the back icon's clicks to the
 * activity, then releases them again in unbind. The constructor looks up each required view by id
 * and casts it to the field's type, so a missing id or wrong view type fails here rather than
 * later. The back view is also kept locally so that unbind can detach its listener. Call unbind
 * only once, since it nulls target first.
 */
package com.bp.module.themestore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.wallpaper.t910000812.R;

public class MoreAppActivity_ViewBinding implements Unbinder {
    private MoreAppActivity target;

    private View backView;

    @UiThread
    public MoreAppActivity_ViewBinding(MoreAppActivity target, View source) {
        this.target = target;


        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept in this binding so unbind can still reach the view and clear its listener after the
        // activity's fields are nulled.
        backView = ivBack;
        ivBack.setOnClickListener(new MoreAppClickListener(this, target));

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of unbind can still reach the
        // activity while the binding drops its own reference.
        MoreAppActivity target = this.target;
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.layoutTitle = null;
        target.fragmentContainer = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
