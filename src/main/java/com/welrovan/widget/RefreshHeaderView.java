/*
 * Header for a swipe-to-refresh layout that switches between an arrow, a progress bar and a
 * success icon, with a text tip, as the library reports pull progress. onFinishInflate looks up
 * those child views, and every callback uses them, so the header has to be inflated from a layout.
 * The two- and three-argument constructors load the threshold height and the rotation animations;
 * the one-argument constructor leaves headerHeight at zero and the animations null. The refreshing
 * flag records whether the arrow is rotated up, so onMove starts each rotation once per threshold
 * crossing.
 */
package com.welrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;

import live.wallpaper.t910000812.R;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout{
	private TextView tipText;
	private ImageView arrowView;
	private ImageView successView;
	private ProgressBar progressBar;
	private int headerHeight;
	private Context context;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	/**
	 * True while the arrow is in the rotated-up state. onComplete and onReset clear it, so the
	 * next pull starts from the down state.
	 */
	private boolean refreshing = false;

	private static final String TAG = "TwitterRefreshHeader";

	public RefreshHeaderView(Context context) {
		super(context);
	}

	@Override
	public void onPrepare() {
		Log.d(TAG, "onPrepare()");
	}

	@Override
	public void onRelease() {
		Log.d("RefreshHeader", "onRelease()");
	}

	@Override
	public void onComplete() {

		Log.i("RefreshHeaderView", "刷新完成");
		refreshing = false;
		// The success icon replaces both the arrow and the progress bar once the refresh is
		// finished.
		successView.setVisibility(View.VISIBLE);
		arrowView.clearAnimation();
		arrowView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		tipText.setText("Complete");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		tipText = (TextView) findViewById(R.id.tvRefresh);
		arrowView = (ImageView) findViewById(R.id.ivArrow);
		successView = (ImageView) findViewById(R.id.ivSuccess);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

	}

	@Override
	public void onRefresh() {

		Log.i("RefreshHeaderView","开始刷新");
		successView.setVisibility(View.GONE);
		// Stops any rotation left over from onMove before the arrow is hidden.
		arrowView.clearAnimation();
		arrowView.setVisibility(View.GONE);
		Log.i("RefreshHeaderView","ivArrow:" + arrowView.getVisibility());
		progressBar.setVisibility(View.VISIBLE);
		Log.i("RefreshHeaderView","progressbar" + progressBar.isAttachedToWindow());
		tipText.setText("Refreshing");
	}

	@Override
	public void onReset() {
		Log.i("RefreshHeaderView","reset");
		refreshing = false;
		successView.setVisibility(View.GONE);
		arrowView.clearAnimation();
		arrowView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onMove(int currentHeight,
						  boolean isComplete,
						  boolean automatic) {

		// Once the refresh is complete, further movement no longer changes the header.
		if (isComplete) {
			return;
		}

		arrowView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		successView.setVisibility(View.GONE);

		// Example with headerHeight 100 px: a pull to 120 px shows the release tip and rotates the
		// arrow up once; falling back to 80 px rotates it down and shows the swipe tip. Exactly
		// 100 px matches neither branch, so the text and arrow stay as they were.
		if (currentHeight > headerHeight) {
			tipText.setText("Release To Refresh");
			if (!refreshing) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnimation);
				refreshing = true;
			}
		} else if (currentHeight < headerHeight) {
			if(refreshing) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateDownAnimation);
				refreshing = false;
			}
			tipText.setText("Swipe To Refresh");
		}
	}



	public RefreshHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts the header height dimension to whole pixels; onMove compares the pull height
		// against this threshold.
		headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
		this.context = context;

		rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
		rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
	}

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

		headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
		this.context = context;

		rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
		rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

}
