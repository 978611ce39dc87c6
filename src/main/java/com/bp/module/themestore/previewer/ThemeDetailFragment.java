/*
 * Shows a theme's detail page: a tall preview above a grid of recommended themes, both inside a
 * custom scroll view, plus an apply button. The scroll offset runs from 0, where the preview is
 * fully open, to previewScrollY, where it is collapsed; PreviewScrollListener turns that offset
 * into fullscreenRatio and the visual changes that follow from it. Touch release and snapping
 * animations settle the scroll at one of those two offsets. initView reads the arguments and
 * either builds the preview directly or waits for the presenter to call showTheme. A one-shot
 * global layout callback then requests page 1 of recommendations, which arrive in showThemes.
 */
package com.bp.module.themestore.previewer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.base.BaseMvpFragment;
import com.bp.util2.AppContext;
import com.bp.applist.ActivityNavigator;
import com.bp.desktop.env.AppEnvironment;
import com.bp.event.ActivityResultEvent;
import com.bp.event.ThemeChangedEvent;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LoadActivity;
import com.bp.model.ThemeBean;
import com.bp.module.themestore.ThemeDetailActivity;
import com.bp.module.themestore.presenter.ThemeDetailPresenter;
import com.bp.module.themestore.presenter.ThemeDetailView;
import com.bp.module.themestore.adapter.ThemeListAdapter;
import com.bp.module.themestore.widget.ScrollViewForStoreDetail;
import com.bp.util.DimenUtil;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.ToastUtils;
import com.bp.launcher.folder.GridSpacingItemDecoration;
import com.lwp.mvp.exception.ApiException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商店主题详情
 */


public class ThemeDetailFragment extends BaseMvpFragment<ThemeDetailPresenter>
		implements ThemeDetailView, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Computed once when the class loads: the real screen height minus the status bar, used as the
	 * previewer's layout height.
	 */
	public static final int previewHeight = ActivityNavigator.getRealScreenHeight() - ActivityNavigator.getStatusBarHeight();
	/**
	 * Sixty percent of the screen height; for example, a height of 1900 gives 1140.
	 */
	public static final int previewHeightByWidth = (int) (ActivityNavigator.getScreenHeight(AppContext.getContext()) * 0.6);
	/**
	 * The scroll offset treated as the collapsed state, while scrollY 0 is fully open. For
	 * example, previewHeight 1920 and previewHeightByWidth 1140 give 780.
	 */
	public final int previewScrollY = previewHeight - previewHeightByWidth;
	/**
	 * The scroll distance past previewScrollY over which the action bar background goes from
	 * transparent to opaque.
	 */
	private final float actionbarFadeDistance = DimenUtil.dp2px(AppContext.getContext(), 85.0F);
	private final int actionbarOffset = DimenUtil.dp2px(AppContext.getContext(), 55.0F);
	private final DetailPreviewerView.PreviewListener previewListener = new ScrollPositionCallback(this);
	/**
	 * Every scroll animation started by this class shares this listener.
	 */
	private final Animator.AnimatorListener animatorListener = new ScrollingAnimatorListener(this);
	private ThemeBean themeBean;
	LinearLayout containerPreviewer;
	ViewGroup root_view;
	View actionbar_background;
	TextView actionbar_title;
	ThemeBean previewTheme;
	float applyButtonAlpha;
	LinearLayout container;
	ScrollViewForStoreDetail scrollView;
	TextView tvRecommend;
	Button bt_wallpaper_apply;
	View recommendThemeBar;
	RecyclerView rl_more;
	View buffer;
	DetailPreviewerView previewer;
	/**
	 * Set on each touch release to whether the scroll ended below previewScrollY.
	 * PreviewScrollListener clears it when an upward scroll crosses back.
	 */
	public boolean isScrolledPastPreview;
	/**
	 * Equals 1 at scrollY 0 and 0 at or beyond previewScrollY; PreviewScrollListener clamps it to
	 * that range.
	 */
	public float fullscreenRatio;
	/**
	 * Holds the last ratio applied, so an unchanged ratio skips the action bar and button updates.
	 */
	public float lastFullscreenRatio;
	public VelocityTracker velocityTracker;
	/**
	 * Blocks repeated applies of an own-package theme until showApplyFailure clears it.
	 */
	private boolean applyPending;
	/**
	 * The next page of recommendations expected; only a non-empty result advances it.
	 */
	private int pageIndex = 1;
	private ThemeListAdapter recommendAdapter;
	private int themeType;

	private void setupPreviewer() {
		// Returns early when a previewer view is already attached, so a second initPreviewState
		// call keeps the existing preview.
		if (containerPreviewer.getChildCount() > 0) {
			return;
		}
		final ShopPageDetailPreviewer.PreviewParams params = new ShopPageDetailPreviewer.PreviewParams();
		params.layoutRes = R.layout.themestore_detail_previewer;
		ShopPageDetailPreviewerTheme themePreviewer = new ShopPageDetailPreviewerTheme(getActivity(), params);
		// Assigned before the listeners are attached, because PreviewScrollListener ignores scroll
		// events while previewer is null.
		previewer = themePreviewer;
		// The width of -1 is MATCH_PARENT. The height is the full previewHeight, so scrolling can
		// reveal or hide part of the preview.
		themePreviewer.getView().setLayoutParams(new LinearLayout.LayoutParams(-1, previewHeight));
		themePreviewer.setOnPreviewListener(previewListener);
		themePreviewer.loadPreviews(previewTheme);
		containerPreviewer.removeAllViews();
		containerPreviewer.addView(previewer.getView());
		setupScrollTouchListener();
		scrollView.setDefaultScrollY(previewScrollY);
	}

	private void setupScrollTouchListener() {
		scrollView.setOnTouchListener((v, event) -> {
			// Created lazily on the first touch and reused for every later event.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Only a release inside the preview range snaps; past it, the scroll view
					// keeps its normal behaviour.
					isScrolledPastPreview = previewScrollY < scrollView.getScrollY();
					if (!isScrolledPastPreview) {
						// A unit of 1 gives velocity in pixels per millisecond. A release faster
						// than 1 px/ms upward (negative) collapses the preview to previewScrollY,
						// and one faster downward opens it to 0. Slower releases snap according to
						// fullscreenRatio.
						velocityTracker.computeCurrentVelocity(1);
						final float y = velocityTracker.getYVelocity();
						if (y < -1.0f) {
							animateScrollTo(previewScrollY);
						} else if (1.0f < y) {
							animateScrollTo(0);
						} else {
							snapScrollPosition();
						}
					}
					break;
			}
			// Returning false lets the scroll view still handle the event itself.
			return false;
		});
	}

	private void initPreviewState() {
		bt_wallpaper_apply.setVisibility(View.VISIBLE);
		// The order matters: the previewer must exist before the scroll listener can update it,
		// and the snap then settles the starting position.
		setupPreviewer();
		bindScrollListener(scrollView);
		snapScrollPosition();
		// Fires after the next layout pass; onGlobalLayout removes it and loads the
		// recommendations.
		root_view.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	private void applyCurrentTheme() {
		// Skips the apply when no theme has been loaded or its package name is empty.
		if (previewTheme != null && !TextUtils.isEmpty(previewTheme.pkgName)) {
			presenter.applyTheme(previewTheme);
		}
	}

	/**
	 * Opens the detail page of a recommended theme.
	 */
	void openThemeDetail(ThemeBean themeBean) {
		// Null beans are ignored. The click is tracked first, and then a new detail activity opens
		// carrying the same theme_type.
		if (themeBean != null) {
			trackThemeClick(themeBean);
			Bundle bundle = new Bundle();
			bundle.putParcelable("theme_info", themeBean);
			bundle.putInt("theme_type", themeType);
			startActivityWithBundle(ThemeDetailActivity.class, bundle);
		}
	}

	/**
	 * Get arguments and check if they are legal.
	 */
	private boolean isThemeMissing() {
		// As a side effect, this stores the arguments into themeBean and themeType, so initView
		// must call it before using either field.
		Bundle data = getArguments();
		if (data != null && data.containsKey("theme_info")) {
			themeBean = data.getParcelable("theme_info");
			themeType = data.getInt("theme_type");
		}
		return themeBean == null || TextUtils.isEmpty(themeBean.pkgName);
	}

	private void setupActionBar() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity == null  || activity.getSupportActionBar() == null) {
			return;
		}
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Moves the title 10dp left of its layout padding. themeBean is non-null here because
		// initView checked it before calling this.
		actionbar_title
				.setPadding(actionbar_title.getPaddingLeft() - DimenUtil.dp2px(AppContext.getContext(), 10.0F), 0, 0, 0);
		if (themeBean.title != null) {
			actionbar_title.setText(themeBean.title);
		}
	}

	private void reportPreviewShown() {
		// Always requests page 1 for the previewed theme's package; the results arrive in
		// showThemes.
		presenter.loadThemeList(1, previewTheme.pkgName);
	}

	@Override
	public void showApplyFailure() {
		Toast.makeText(getContext(), R.string.hint_set_wallpaper_failure, Toast.LENGTH_SHORT).show();
		// Clears the guard so the apply button works again.
		applyPending = false;
	}

	@Override
	public void showApplySuccess() {
		Intent intent = new Intent();
		intent.setAction("action_icon_change");
		// Sends the action_icon_change broadcast before showing the toast and navigating away.
		context.sendBroadcast(intent);
		Toast.makeText(getContext(), R.string.hint_set_wallpaper_success, Toast.LENGTH_SHORT).show();
		navigateAfterApply(true);
	}

	@Override
	public void showLoadError() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logInfo("set wallpaper return : MANUFACTURER = "+Build.MANUFACTURER+" , resultCode = " + resultCode + ", ok_code = -1 cancel_code = 0");
		// Only request code 100 is handled. RESULT_OK leads to the success path, and any other
		// result shows the failure toast.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				onWallpaperResultOk(true);
			} else {
				showApplyFailure();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.shop_view_detail;
	}

	@Override
	public void onDestroy() {
		// previewer stays null when the preview was never built, for example when the arguments
		// held no theme.
		if (previewer != null) {
			previewer.dispose();
		}
		super.onDestroy();
	}

	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void onEvent(ActivityResultEvent event) {
		if(event != null) {
			// Data is passed as null, so only the request and result codes are forwarded; this
			// runs on the main thread.
			onActivityResult(event.requestCode, event.resultCode, null);
		}
	}

	@Override
	public void onGlobalLayout() {
		// The listener is removed first so the recommendation request is made only once.
		root_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		reportPreviewShown();
	}
	
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_wallpaper_apply:
				// For own-package themes, applyPending ignores taps while an apply is in progress.
				// Themes from other packages apply on every tap.
				if (ObjectUtil.isOwnPackage(previewTheme.pkgName)) {
					if(applyPending) {
						return;
					}
					applyPending = true;
					applyCurrentTheme();
				} else {
					applyCurrentTheme();
				}
				break;
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// Nothing is set up when the arguments lack a theme with a package name.
		if(isThemeMissing()) {
			return;
		}
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The page starts collapsed at previewScrollY.
		scrollView.setScrollY(previewScrollY);
		scrollView.setDefaultScrollY(previewScrollY);
		if(ObjectUtil.isOwnPackage(themeBean.pkgName)) {
		}else {
			// Themes from other packages get the free-download label instead of the layout's
			// default text.
			bt_wallpaper_apply.setText(R.string.download_for_free);
		}
		// A transparent drawable hides the vertical scroll thumb.
		setScrollBarThumb(new ColorDrawable(Color.TRANSPARENT));
		GridLayoutManager msm = new NonScrollableGridLayoutManager(this, getContext(),6);
		rl_more.setLayoutManager(msm);
		recommendAdapter = new ThemeListAdapter();
		// Position 0 spans all 6 columns as a full-width row. Every other item spans 2, which
		// gives three items per row.
		recommendAdapter.setGridSpanSizeLookup((manager, position, parentWidth) -> {
			if(position == 0){
				return 6;
			}
			return 2;
		});
		float itemWidth = AppContext.getResources().getDimension(R.dimen.dp_105);
		float horlineWidth = AppContext.getResources().getDimension(R.dimen.dp_8);
		// The gap between columns is the screen width minus two side margins and three items,
		// split four ways. For example, (1080 - 2*24 - 3*315) / 4 = 21.75, which truncates to 21.
		int verlineWidth = (int) ((ActivityNavigator.getScreenWidth(AppContext.getContext()) - (2 * horlineWidth) - (3 * itemWidth)) / 4);
		GridSpacingItemDecoration divider = new GridSpacingItemDecoration(3, verlineWidth, true);//设置间距
		rl_more.addItemDecoration(divider);
		rl_more.setAdapter(recommendAdapter);
		recommendAdapter.setEmptyView(R.layout.list_empty_view);
		recommendAdapter.setOnItemClickListener(new ThemeItemClickListener(this));
		setupActionBar();
		// Without preview images or a background path, the full theme is fetched and arrives in
		// showTheme. Otherwise, the bean that was passed in is shown directly.
		if (themeBean.previewList == null || themeBean.getBgPath() == null) {
			presenter.loadTheme(themeBean.pkgName);
		} else {
			previewTheme = themeBean;
			initPreviewState();
		}
	}

	public void snapScrollPosition() {
		// Below 0.5 the preview is more collapsed than open, so it settles at previewScrollY;
		// otherwise it opens fully at 0. For example, scrollY 500 with previewScrollY 780 gives a
		// ratio of about 0.36, so the preview collapses.
		if (fullscreenRatio < 0.5) {
			ObjectAnimator oa = ObjectAnimator.ofInt(scrollView, "scrollY", previewScrollY);
			oa.setDuration(300);
			oa.addListener(animatorListener);
			oa.start();
		} else {
			ObjectAnimator oa = ObjectAnimator.ofInt(scrollView, "scrollY", 0);
			oa.setDuration(300);
			oa.addListener(animatorListener);
			oa.start();
		}
	}

	/**
	 * Returns true and starts collapsing only when a theme is shown and the page is fully open at
	 * scrollY 0. In every other case it returns false and changes nothing.
	 */
	public boolean tryCollapseScroll() {
		if(isThemeMissing()) {
			return false;
		}
		if (scrollView.getScrollY() != 0) {
			return false;
		}
		animateScrollTo(previewScrollY);
		return true;
	}

	private void trackThemeClick(ThemeBean bean) {
		// The event name depends on themeType 1, 2 or 3; any other value sends nothing.
		if(themeType == 1) {
			EventTracker.trackEvent("L_Theme_Detail", "apply_theme_click", bean.pkgName, themeType);
		}else if (themeType == 2) {
			EventTracker.trackEvent("L_Theme_Detail", "more_theme_click", bean.pkgName, themeType);
		}else if (themeType == 3) {
			EventTracker.trackEvent("L_Theme_Detail", "notify_theme_click", bean.pkgName, themeType);
		}
	}

	@Override
	public ThemeDetailPresenter createPresenter() {
		return new ThemeDetailPresenter(this);
	}

	@Override
	public void showTheme(ThemeBean themeBean) {
		// A null result is ignored, and the page stays without a preview.
		if (themeBean!= null){
			previewTheme = themeBean;
			initPreviewState();
		}
	}

	@Override
	public void showError(ApiException ex) {
		super.showError(ex);
	}

	public static ThemeDetailFragment newInstance(ThemeBean theme, int themeType) {
		Bundle data = new Bundle();
		data.putParcelable("theme_info", theme);
		data.putInt("theme_type", themeType);
		ThemeDetailFragment fragment = new ThemeDetailFragment();
		fragment.setArguments(data);
		return fragment;
	}

	public void animateScrollTo(int y) {
		// A 300 ms animation of the scroll view's scrollY property, sharing animatorListener with
		// snapScrollPosition.
		ObjectAnimator oa = ObjectAnimator.ofInt(scrollView, "scrollY", y);
		oa.setDuration(300);
		oa.addListener(animatorListener);
		oa.start();
	}

	private void setScrollBarThumb(Drawable drawable) {
		// Uses reflection to reach View's internal scroll cache and swap the vertical thumb
		// drawable. Any exception is swallowed, leaving the default thumb in place.
		try {
			Field scrollCache = View.class.getDeclaredField("mScrollCache");
			scrollCache.setAccessible(true);
			Object mScrollCache = scrollCache.get(scrollView);
			Field scrollBar = mScrollCache.getClass().getDeclaredField("scrollBar");
			scrollBar.setAccessible(true);
			Object mScrollBar = scrollBar.get(mScrollCache);
			Method method = mScrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", new Class[] { Drawable.class });
			method.setAccessible(true);
			method.invoke(mScrollBar, drawable);
		} catch (Exception localException) {
		}
	}

	private void onWallpaperResultOk(boolean needBlur) {
		showApplySuccess();
	}

	@Override
	public void showThemes(List<ThemeBean> themeBeen) {
		buffer.setVisibility(View.GONE);
		// On page 1, a null or empty result leaves the recommendation header hidden and pageIndex
		// at 1. On later pages, the same result shows a no-more-data toast instead.
		if (pageIndex == 1) {
			if (themeBeen != null && !themeBeen.isEmpty()) {
				recommendAdapter.setNewInstance(themeBeen);
			} else {
				return;
			}
		} else {
			if (themeBeen == null || themeBeen.isEmpty()) {
				ToastUtils.showStringRes(R.string.no_more_data);
				return;
			} else {
				recommendAdapter.addData((Collection<ThemeBean>) themeBeen);
			}
		}
		tvRecommend.setVisibility(View.VISIBLE);
		recommendThemeBar.setVisibility(View.VISIBLE);
		// Advanced only after data has been added.
		pageIndex++;
	}

	/**
	 * Notifies subscribers, then opens the loading screen or the home screen.
	 * @param needBlur passed to the loading screen as "hasWallpaper"
	 */
	private void navigateAfterApply(boolean needBlur) {
		// When isFirstStart is true, the loading screen opens; otherwise, the home screen opens.
		boolean loaded = AppEnvironment.getAppSettings().isFirstStart();
		// Posted before the new activity starts and before this one finishes.
		EventBus.getDefault().post(new ThemeChangedEvent());
		if (loaded) {
			final Intent intent = new Intent(context, LoadActivity.class);
			intent.putExtra("hasWallpaper", needBlur);
			startActivity(intent);
		} else {
			final Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
		}
		getActivity().finish();
	}

	public void updateActionbarAlpha(int scrollY) {
		// Offsets above previewScrollY are clamped to 0, so the background stays transparent
		// there. For example, halfway through actionbarFadeDistance past previewScrollY gives
		// alpha 0.5.
		final int offset = scrollY - previewScrollY;
		final float alpha = (offset < 0 ? 0 : offset) / actionbarFadeDistance;
		actionbar_background.setAlpha(alpha);
	}

	private void bindScrollListener(ScrollViewForStoreDetail scrollView) {
		final AppCompatActivity activity = (AppCompatActivity) getActivity();
		// Without a support action bar, no scroll listener is attached, so scrolling never updates
		// the preview ratio.
		if(activity == null || activity.getSupportActionBar() == null) {
			return;
		}
		final ActionBar actionBar = activity.getSupportActionBar();
		scrollView.setScrollViewListener(new PreviewScrollListener(this, actionBar));
	}
}
