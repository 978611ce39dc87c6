/*
 * Abstract live wallpaper service that runs a Cocos2d-x GL renderer inside a wallpaper engine.
 * Resource loading and command calls go to a ResLoader; most wrappers catch and print its
 * exceptions. Creating an engine pauses every engine already in the shared list and registers the
 * new one for native callbacks. onCreate builds the renderer and a surface view that draws on the
 * engine's surface. Visibility changes then load the subclass-supplied resource directory and
 * pause or resume drawing. A native "GOTO" call opens a URI on the handler's thread.
 */
package com.bp.coc.extra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.IResourceLoader;

public abstract class Cocos2dxWallpaperService extends WallpaperService implements IResourceLoader, OnBatteryChangeListener, OnMethodInsideListener {
	static {
		// Uncaught exceptions on any thread are silently swallowed.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
			}
		});
	}

	private BatteryReceiver bReceiver;
	/**
	 * Every IResourceLoader call on this service goes to this loader, as does the engine's
	 * onReloadSceneByResDir.
	 */
	private IResourceLoader _loader = new ResLoader();
	/**
	 * Holds only the engine most recently returned by onCreateEngine.
	 */
	private Cocos2dxEngine cocos2dxEngine;
	/**
	 * Engines that are alive: the Cocos2dxEngine constructor adds to it and
	 * Cocos2dxEngine.onDestroy removes from it.
	 */
	private List<Cocos2dxEngine> _runningEngineList = new LinkedList<Cocos2dxEngine>();
	/**
	 * Assigned in onCreateEngine, so runInsideMethodGetVoid needs an engine to have been created
	 * first.
	 */
	private Handler mHandler;

	@Override
	public void addSpritesByResDir(String resDirPath, String plist, boolean isClearTextureCache) {
		_loader.addSpritesByResDir(resDirPath, plist, isClearTextureCache);
	}

	@Override
	public void addSpritesByResZip(String resZipPath, String plist, boolean isClearTextureCache) {
		_loader.addSpritesByResZip(resZipPath, plist, isClearTextureCache);
	}

	@Override
	public void loadResDirAysc(String resDirPath, boolean createScene, OnReplaceSenceListener listener) {
		// The two async loaders and sendCommandEvent catch and print loader exceptions, while the
		// addSprites methods let them propagate.
		try {
			_loader.loadResDirAysc(resDirPath, createScene, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadResZipAysc(String resZipPath) {
		try {
			_loader.loadResZipAysc(resZipPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final Engine onCreateEngine() {
		Log.d("LivewWallpaperService", "LivewWallpaperService onCreateEngine");
		// A new Handler and listener registration on each call, bound to the thread creating the
		// engine.
		mHandler = new Handler();
		InsideMethodHelper.setMethodRunListener(this);
		cocos2dxEngine = new Cocos2dxEngine();
		return cocos2dxEngine;
	}

	protected void onPause() {
	}

	protected void onResume() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Cocos2dxHelper.end();
	}

	@Override
	public void sendCommandEvent(String command, String[] parms, OnCommandEventListener listener) {
		try {
			_loader.sendCommandEvent(command, parms, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onEngineInitialized skips loading when this returns "passerror" or an empty or null string.
	 */
	protected abstract String getWallpaperResDirPath(boolean isPreview);

	protected abstract boolean getWallpaperRelease();

	protected class Cocos2dxEngine extends WallpaperService.Engine implements Cocos2dxHelper.Cocos2dxHelperListener, OnNativeCallbackListener, OnReplaceSenceListener {
		private MySurfaceView _surfaceView;
		private Cocos2dxRenderer _renderer;
		/**
		 * Set only in onDestroy; together with _isPause it gates runOnGLThread and
		 * MyRenderer.onDrawFrame.
		 */
		private boolean _isFinished = false;
		/**
		 * Becomes true in onReplaceEnd; with resPath it decides whether onEngineInitialized
		 * reloads.
		 */
		private boolean isloaded = false;
		private boolean _isPause = false;
		private String resPath = "";
		/**
		 * Start time in milliseconds of the latest load, used for the duration log in
		 * onReplaceEnd.
		 */
		private long now = 0;

		/**
		 * Marks each engine already running as paused, so only the newest one draws and accepts GL
		 * tasks.
		 */
		public Cocos2dxEngine() {
			Iterator<Cocos2dxEngine> it = _runningEngineList.iterator();
			while (it.hasNext()) {
				Cocos2dxEngine engine = it.next();
				engine._isPause = true;
			}
			if (!_runningEngineList.contains(this)) {
				_runningEngineList.add(this);
			}
			NativeCallbackCenter.setListener(this);
		}

		@Override
		public void onReplaceEnd(String resDirName) {
		}
		/**
		 * Reads the full display height through reflection on Display.getRealMetrics; any
		 * exception leaves the result at 0.
		 */
		private int getRealHeight() {
			WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display mDefaultDisplay = mWindowManager.getDefaultDisplay();
			DisplayMetrics mDisplayMetrics = new DisplayMetrics();
			int realHeight = 0;
			try {
				Class c = Class.forName("android.view.Display");
				Method getRealMetrics = c.getMethod("getRealMetrics", DisplayMetrics.class);
				getRealMetrics.invoke(mDefaultDisplay, mDisplayMetrics);
				realHeight = mDisplayMetrics.heightPixels;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return realHeight;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			try {
				Log.d("LivewWallpaperService", "LivewWallpaperService Cocos2dxEngine onCreate hascode is " + hashCode());

				_renderer = new MyRenderer();

				getResources();
				WindowManager wm = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
				Display display = wm.getDefaultDisplay();

				Point point = new Point();
				display.getSize(point);
				int w1 = point.x;
				// Width comes from getSize while height comes from the real metrics, which count
				// system decorations.
				int h1 = getRealHeight();

				_renderer.setScreenWidthAndHeight(w1, h1);
				_renderer.setOnNativeCallbackListener(this);

				// MySurfaceView draws into this engine's surface because it overrides getHolder.
				_surfaceView = new MySurfaceView(Cocos2dxWallpaperService.this);

				// 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil
				// buffer.
				_surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				_surfaceView.setCocos2dxRenderer(_renderer);

				// Registers this engine as the helper listener, so runOnGLThread and the other
				// callbacks arrive here.
				Cocos2dxHelper.init(Cocos2dxWallpaperService.this, this);

				setTouchEventsEnabled(true);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDestroy() {
			Log.d("LivewWallpaperService", "LivewWallpaperService Cocos2dxEngine onDestroy  hascode is " + hashCode());
			// The flags are set before teardown so that frames and queued GL tasks stop during
			// shutdown.
			_isFinished = true;
			_isPause = true;
			isloaded = false;
			_runningEngineList.remove(this);
			super.onDestroy();
			_surfaceView.onDestory();
			exit();
			NativeCallbackCenter.release(this);
		}

		private class MySurfaceView extends Cocos2dxGLSurfaceView {

			public MySurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				// Handing out the engine's holder makes the GL view render onto the wallpaper
				// surface.
				return Cocos2dxEngine.this.getSurfaceHolder();
			}

			public void onDestory() {
				super.onDetachedFromWindow();
			}
		}

		@Override
		public final void onEngineInitialized() {
			Log.d("LivewWallpaperService", "onEngineInitialized");
			try {
				// Runs on every visibility gain as well as from the helper, so it must tolerate
				// repeated calls.
				String tempPath = getWallpaperResDirPath(isPreview());
				Log.d("LivewWallpaperService", "LivewWallpaperService onEngineInitialized start tempPath is " + tempPath + " hascode is " + hashCode() + " isloaded is " + isloaded + " isPreview is " + isPreview());
				if ("passerror".equals(tempPath)) {
					return;
				}
				if (TextUtils.isEmpty(tempPath)) {
					return;
				}
				// Same path and already loaded skips; for example with "a" loaded, "a" returns
				// here while "b", or "a" still loading, starts another load.
				if (isloaded == true && TextUtils.equals(resPath, tempPath)) {
					return;
				}
				resPath = tempPath;
				Log.d("LivewWallpaperService", "LivewWallpaperService onEngineInitialized path is " + resPath + " hascode is " + hashCode());
				loadResDirAysc(resPath, true, this);
				isloaded = false;
				now = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public final void onReloadSceneByResDir(String resDirPath, boolean replaceScene, OnReplaceSenceListener listener) {
			try {
				Log.d("LivewWallpaperService", "LivewWallpaperService onReloadSceneByResDir" + " hascode is " + hashCode());
				_loader.loadResDirAysc(resDirPath, replaceScene, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength) {
		}

		@Override
		public void runOnGLThread(Runnable r) {
			// Tasks arriving while paused or finished are dropped, not held for later.
			if (!_isFinished && !_isPause) {
				_surfaceView.queueEvent(r);
			}
		}

		@Override
		public void showDialog(String title, String message) {
		}

		@Override
		public void onReplaceStart() {
			Log.d("LivewWallpaperService", "LivewWallpaperService onReplaceStart");
		}

		@Override
		public void onReplaceEnd() {
			isloaded = true;
			// Logs the milliseconds since onEngineInitialized started the load.
			Log.i("WallpaperTiming", "壁纸加载时长:" + (System.currentTimeMillis() - now));
			Log.d("LivewWallpaperService", "LivewWallpaperService onReplaceEnd");
		}

		@Override
		public void onSendCommandEvent(String command, String[] parms, OnCommandEventListener listener) {
			try {
				Cocos2dxWallpaperService.this.sendCommandEvent(command, parms, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			_surfaceView.onTouchEvent(event);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			Log.d("LivewWallpaperService", "LivewWallpaperService Cocos2dxEngine onVisibilityChanged=" + visible + " hascode is " + hashCode());
			// On show, the load check runs first, then the helper, view and flag resume and
			// finally the subclass hook; on hide the flag is set before the subclass hook.
			if (visible) {
				onEngineInitialized();
				Cocos2dxHelper.onResume();
				_surfaceView.onResume();
				_isPause = false;
				Cocos2dxWallpaperService.this.onResume();
			} else {
				Cocos2dxHelper.onPause();
				_surfaceView.onPause();
				_isPause = true;
				Cocos2dxWallpaperService.this.onPause();
			}
		}

		private class MyRenderer extends Cocos2dxRenderer {

			public MyRenderer() {
				super(false);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				// Skips the whole frame while the engine is paused or finished.
				if (!Cocos2dxEngine.this._isFinished && !Cocos2dxEngine.this._isPause) {
					super.onDrawFrame(gl);
				}
			}
		}
	}

	@Override
	public final void onBatteryChange(String level, String status) {
	}

	@Override
	public void exit() {

	}

	@Override
	public void runInsideMethodGetVoid(final String methodName, final String[] parms) {
		// Only "GOTO" is handled, opening parms[0] with a VIEW intent; FLAG_ACTIVITY_NEW_TASK is
		// required because the call starts from a Service context.
		if (methodName.equals("GOTO")) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(parms[0]);
					intent.setData(uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
		}
	}

}
