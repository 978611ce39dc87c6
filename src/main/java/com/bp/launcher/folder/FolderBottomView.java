/*
 * A bottom panel that grows in height to show a grid of ClassifyModel entries. setData fills
 * MoreItemAdapter and runs showAnimator from 0 up to the collapsed height. prepareAnimators then
 * builds the expand and collapse animators, which a tap on the top bar toggles through
 * HeaderClickListener. Each animator reports heights to its update listener, which writes
 * rootLayoutParams.height, and end listeners move the shared state field and swap the arrow icon.
 * state goes from 0 through 3 to 1 on show, and then from 1 through 3 to 2, or from 2 through 3 to
 * 1, on each header tap.
 */
package com.bp.launcher.folder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bp.model.ClassifyModel;
import com.bp.util.DimenUtil;

import java.util.List;

import live.wallpaper.t910000812.R;

public class FolderBottomView extends FrameLayout implements FolderMoreRecycleView.ScrollYListener {

    /** 伸缩视图布局. */
    FrameLayout.LayoutParams rootLayoutParams;

    /** 显示伸缩布局动画. */
    private ValueAnimator showAnimator;
    /** 展开到目标高度的动画. */
    private ValueAnimator toTargetAnimator;
    /** 收回到收起高度的动画. */
    private ValueAnimator hideAnimator;
    /**
     * Adapter for the grid; each non-empty setData call replaces its data.
     */
    private MoreItemAdapter moreAdapter;
    /** 显示伸缩动画的时间,单位毫秒. */
    private int showDuration = 500;
    /** 展开到目标高度的动画时间,单位毫秒. */
    private int targetDuration = 500;
    /** 收回动画的时间,单位毫秒. */
    private int hideDuration = 500;
    /** 收起的高度. */
    private int collapsedHeight;
    /** 0-未显示, 1-收起高度, 2-目标高度, 3-执行动画中. */
    int state;

    private View rootView;
    private View bottomLayout;
    private View topBar;
    ImageView arrowIcon;
    private FolderMoreRecycleView moreRecycler;

    public FolderBottomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FolderBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FolderBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null or empty list leaves the panel unchanged, so the previous list and visibility stay as
     * they were.
     */
    public void setData (List<ClassifyModel> list) {
        if (list != null && list.size() > 0) {
            moreAdapter.setNewInstance(list);
            setVisibility(VISIBLE);
            rootView.setVisibility(VISIBLE);
            startShowAnimation();
        }
    }

    /** 准备展开到目标高度和收回的动画. */
    public void prepareAnimators(int targetHeight) {
        //1 展开到目标高度的动画.
        toTargetAnimator = ValueAnimator.ofInt(collapsedHeight, targetHeight);
        // This must run before header taps can expand the panel. Until then, toTargetAnimator and
        // hideAnimator are null. The two animators mirror each other: with collapsedHeight 370 and
        // targetHeight 800, expanding runs from 370 to 800 and collapsing from 800 to 370.
        toTargetAnimator.setStartDelay(0);
        toTargetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        toTargetAnimator.setDuration(targetDuration);
        toTargetAnimator.addUpdateListener(new TargetAnimUpdateListener(this));
        toTargetAnimator.addListener(new TargetEndListener(this));
        //2 准备 收起的动画.
        hideAnimator = ValueAnimator.ofInt(targetHeight, collapsedHeight);
        hideAnimator.setStartDelay(0);
        hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimator.setDuration(hideDuration);
        hideAnimator.addUpdateListener(new HideAnimUpdateListener(this));
        hideAnimator.addListener(new HideEndListener(this));
    }

    @Override
    public void onScrollYChanged(boolean up) {
    }

    /** 开始显示动画. */
    private void startShowAnimation() {
        // state becomes 3 only when an animator exists, so a missing animator leaves state
        // untouched.
        if (showAnimator != null) {
            showAnimator.start();
            state = 3;
        }
    }

    /** 开始展开到目标高度的动画. */
    final void startTargetAnimation() {
        // Before prepareAnimators has run, toTargetAnimator is null and a header tap has no
        // effect.
        if (toTargetAnimator != null) {
            toTargetAnimator.start();
            state = 3;
        }
    }

    /** 开始收回的动画. */
    final void startHideAnimation() {
        if (hideAnimator != null) {
            hideAnimator.start();
            state = 3;
        }
    }

    private void initView(Context context) {
        // The layout is inflated without attaching, so the rootLayoutParams taken below come from
        // this FrameLayout and can be resized before addView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_folder_bottom, this, false);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        topBar = rootView.findViewById(R.id.rl_top);
        arrowIcon = rootView.findViewById(R.id.iv_arrow);
        moreRecycler = rootView.findViewById(R.id.rl_more);
        moreRecycler.setOnScrollYListener(this);
        //6列布局.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        moreRecycler.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, DimenUtil.dpToPx(getContext(), 8.0F), false);
        moreRecycler.addItemDecoration(decoration);
        moreAdapter = new MoreItemAdapter();
        moreAdapter.setGridSpanSizeLookup(new MoreSpanSizeLookup(this));
        moreAdapter.setAdapterAnimation(new com.chad.library.adapter.base.animation.ScaleInAnimation());
        moreRecycler.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new MoreItemClickListener(this));
        // The collapsed height comes from DimenUtil.dpToPx with 185; showAnimator and
        // prepareAnimators both start or end at it.
        collapsedHeight = DimenUtil.dpToPx(context, 185.0F);

        //1 显示动画, 从0展开到收起高度.
        showAnimator = ValueAnimator.ofInt(0, collapsedHeight);
        showAnimator.setStartDelay(0);
        showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimator.setDuration(showDuration);
        // rootLayoutParams is the shared object that every animator update listener writes heights
        // into.
        rootLayoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        showAnimator.addUpdateListener(new OpenAnimUpdateListener(this));
        showAnimator.addListener(new ShowEndListener(this));
        topBar.setOnClickListener(new HeaderClickListener(this));
        bringToFront();
        // The panel starts invisible; setData makes it visible.
        rootView.setVisibility(INVISIBLE);
        addView(rootView);
    }

    /**
     * Hides the panel, zeroes its height, returns state to 0 and cancels any running animator, so
     * the next setData replays the show animation from zero height.
     */
    public void resetView() {
        setVisibility(INVISIBLE);
        rootView.setVisibility(INVISIBLE);
        rootLayoutParams.height = 0;
        state = 0;
        requestLayout();
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (toTargetAnimator != null && toTargetAnimator.isRunning()) {
            toTargetAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
    }
}
