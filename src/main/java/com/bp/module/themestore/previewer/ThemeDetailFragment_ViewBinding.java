/*
 * Connects ThemeDetailFragment's view fields to views in its inflated layout and routes apply
 * button clicks to ThemeClickListener. unbind undoes both. Utils.findRequiredView and its typed
 * forms throw if an id is missing or has the wrong type, so the layout must contain every one of
 * these views.
 */
package com.bp.module.themestore.previewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bp.module.themestore.widget.ScrollViewForStoreDetail;

import live.wallpaper.t910000812.R;

public class ThemeDetailFragment_ViewBinding implements Unbinder {
	private ThemeDetailFragment target;

	/**
	 * Kept so that unbind can remove the click listener.
	 */
	private View applyView;

	@UiThread
	public ThemeDetailFragment_ViewBinding(ThemeDetailFragment target, View source) {
		this.target = target;

		target.containerPreviewer = Utils.findRequiredViewAsType(source, R.id.container_previewer, "field 'containerPreviewer'", LinearLayout.class);
		target.recommendThemeBar = Utils.findRequiredView(source, R.id.recommend_theme_bar, "field 'recommendThemeBar'");
		target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RecyclerView.class);
		target.container = Utils.findRequiredViewAsType(source, org.cocos2dx.lib.R.id.container, "field 'container'", LinearLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollViewForStoreDetail.class);
		target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
		// The view is looked up once, then both stored in the field and given the click listener.
		View applyViewObj = Utils.findRequiredView(source, R.id.bt_wallpaper_apply, "field 'bt_wallpaper_apply' and method 'onViewClicked'");
		target.bt_wallpaper_apply = Utils.castView(applyViewObj, R.id.bt_wallpaper_apply, "field 'bt_wallpaper_apply'", Button.class);
		applyView = applyViewObj;
		applyViewObj.setOnClickListener(new ThemeClickListener(this,target));
		target.buffer = Utils.findRequiredView(source, R.id.buffer, "field 'buffer'");
		target.actionbar_background = Utils.findRequiredView(source, R.id.actionbar_background, "field 'actionbar_background'");
		target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
		target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ViewGroup.class);
	}

	@Override
	public void unbind() {
		ThemeDetailFragment target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		// Every field set in the constructor is cleared, so the fragment holds no views after
		// unbind.
		target.containerPreviewer = null;
		target.actionbar_background = null;
		target.actionbar_title = null;
		target.container = null;
		target.scrollView = null;
		target.tvRecommend = null;
		target.bt_wallpaper_apply = null;
		target.recommendThemeBar = null;
		target.rl_more = null;
		target.buffer = null;
		target.root_view = null;
		applyView.setOnClickListener(null);
		applyView = null;
	}
}
