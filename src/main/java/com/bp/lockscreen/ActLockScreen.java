/*
 * A full-screen lock-screen activity that hosts a Cocos2d-x GL surface under an overlay showing a
 * clock and a bouncing arrow, all inside a swipeable container. init builds the view tree once and
 * connects the renderer and edit text to the surface. onEngineInitialized then loads the scene
 * directory named in the launching intent, with this activity as the replace listener. onResume
 * and onStop forward lifecycle changes to the engine.
 */
package com.bp.lockscreen;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextClock;

import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.engine.locker.BaseUnlockActivity;
import com.bp.util.Logger;
import com.bp.widget.SwipeBackLayout;

import live.wallpaper.t910000812.R;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.Cocos2dxUnLockActivity;

public class ActLockScreen extends BaseUnlockActivity implements OnReplaceSenceListener {

	private FrameLayout contentLayout;
	/**
	 * Assigned in onFinishedCreateView, so it holds the most recently created instance.
	 */
	private static ActLockScreen sInstance;

	@Override
	protected void init(Cocos2dxGLSurfaceView surfaceView) {
		long time = System.currentTimeMillis();
		// Receivers are registered before the call check, so they are registered even when the
		// process is then terminated.
		registAllReceiver();
		// When isCalling() reports a call, the engine process is terminated instead of showing the
		// lock screen over the call.
		if(isCalling()){
			Cocos2dxHelper.terminateProcess();
			return;
		} else{
			// requestWindowFeature has to run before any content is set, which happens later in
			// setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The null check makes the view tree get built only once per activity instance.
			if (contentLayout == null) {
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				SwipeBackLayout content = new SwipeBackLayout(this);
				content.setLayoutParams(params);

				contentLayout = new FrameLayout(this);
				contentLayout.setLayoutParams(params);

				ViewGroup.LayoutParams gLParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				Cocos2dxEditText edittext = new Cocos2dxEditText(this);
				edittext.setLayoutParams(gLParams);
				// Children stack in the order added: the edit text, then the GL surface, then the
				// clock overlay on top.
				contentLayout.addView(edittext);
				contentLayout.addView(surfaceView);

				View view = View.inflate(this,R.layout.w_screen_lock,null);
				TextClock time_text = view.findViewById(butterknife.R.id.time);
				TextClock date_text = view.findViewById(R.id.date);
				ImageButton arrow = view.findViewById(R.id.ibt_arrow);
				contentLayout.addView(view);
				// The arrow slides 800 px down over 2000 ms with ease in and out, then reverses
				// back up, forever.
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "translationY", 800);
				objectAnimator.setDuration(2000);
				objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
				objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
				objectAnimator.start();
				// On emulators the surface asks for an 8-bit RGBA config with a 16-bit depth
				// buffer and no stencil.
				if(Cocos2dxUnLockActivity.isAndroidEmulator()){
					surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				}
				// The renderer is stored in the inherited _renderer field, and its native
				// callbacks go to this activity.
				_renderer = new Cocos2dxRenderer(isMakeBackgroundTransparent());
				_renderer.setOnNativeCallbackListener(this);
				surfaceView.setCocos2dxRenderer(_renderer);
				surfaceView.setCocos2dxEditText(edittext);

				content.addView(contentLayout);
				setContentView(content);
				// The swipe listener is built with this activity, so swiping the container hands
				// control to that listener.
				content.setSwipeBackListener(new SwipeBackLayout.SwipeBackFinishActivityListener(this));
			}
		}
		// Logs how many milliseconds init took.
		Log.i("jdoe", "init结束:" + (System.currentTimeMillis() - time));
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void onEngineInitialized() {
		// The path comes from the "unlockResFilePath" extra that UnLockScreenReceiver puts on the
		// launching intent.
		String resFilePath = this.getIntent().getStringExtra("unlockResFilePath");
		Logger.logError("lock screen path is " + resFilePath);
		boolean updateScene = this.getIntent().getBooleanExtra("updateScene", false);
		// Passes this activity as the listener, so onReplaceStart and onReplaceEnd fire around the
		// scene load.
		loadResDirAysc(resFilePath, false, this);
	}

	@Override
	protected void onFinishedCreateView(Bundle savedInstanceState) {
		super.onFinishedCreateView(savedInstanceState);
		NativeCallbackCenter.setListener(this);
		sInstance = this;
		// Immersive sticky mode hides both the status bar and the navigation bar while laying
		// content out as if they were absent.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The engine resumes here and pauses in onStop rather than onPause, so it keeps running
		// while the activity is still partly visible.
		Cocos2dxHelper.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Cocos2dxHelper.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The same flags are set again on every focus change, so the bars are hidden again after
		// something else has held focus.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
		
	}

	/**
	 * Both replace callbacks only log, and the no-argument end callback does nothing.
	 */
	@Override
	public void onReplaceStart() {
		Logger.logError("lock screen onReplaceStart");
	}

	@Override
	public void onReplaceEnd() {

	}

	@Override
	public void onReplaceEnd(String s) {
		Logger.logError("lock screen onReplaceEnd path = " + s);
	}
}
