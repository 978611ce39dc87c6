/*
 * Hosts the engine's GL surface view inside an AppCompat activity and forwards resource,
 * screenshot, font and command calls to a pluggable IResourceLoader. The final onCreate fixes the
 * order of setup: the subclass hook onStartCreateView, then loader setup, handler creation, GL
 * view creation, the abstract init, listener registration, helper init and finally
 * onFinishedCreateView. Most delegating methods use _resLoader, which holds IResourceLoader.NULL
 * rather than null once setup has run. Dialog requests travel to the handler as messages, and GL
 * work is queued on the view's render thread.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.coc.extra.InsideMethodHelper;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnBatteryChangeListener;
import com.bp.coc.extra.OnCommandEventListener;
import com.bp.coc.extra.OnMethodInsideListener;
import com.bp.coc.extra.OnNativeCallbackListener;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.coc.extra.OnScreenShootListener;

//引擎基本Activity
abstract class Cocos2dxBaseActivity extends AppCompatActivity implements IResourceLoader, Cocos2dxHelper.Cocos2dxHelperListener, OnNativeCallbackListener, OnBatteryChangeListener, OnMethodInsideListener
{
	private static final String TAG = Cocos2dxActivity.class.getSimpleName();

	// ===========================================================
	// Fields
	// ===========================================================

	private Cocos2dxGLSurfaceView mGLSurfaceView;
	/**
	 * Created in onCreate; it carries posted UI work such as the browser intent and receives the
	 * dialog messages.
	 */
	private Cocos2dxHandler mHandler;
	/**
	 * Stays null if onCreate returns early after a library load failure, which is why onDestroy
	 * checks it before calling exit.
	 */
	private IResourceLoader _resLoader=null;


	// ===========================================================
	// Getter & Setter
	// ===========================================================
	private void setupResLoader(IResourceLoader loader){
		// Substituting IResourceLoader.NULL for null lets every delegating method call the loader
		// without its own null check.
		_resLoader=loader==null?IResourceLoader.NULL:loader;
	}

	/**
	 * Subclasses override this to supply their loader. It is also called again inside the
	 * GL-thread runnables, so an override's result is used there instead of the stored _resLoader.
	 */
	protected IResourceLoader getResourceLoader(){
		return IResourceLoader.NULL;
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void finish(){
		super.finish();
		if(_resLoader!=null){
		}
	}
	// ===========================================================
	// Methods
	// ===========================================================
	protected static final boolean isAndroidEmulator() {
		return true;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// An UnsatisfiedLinkError from the hook finishes the activity and returns before the
		// handler, view and loader exist. mHandler and mGLSurfaceView then stay null, which the
		// null checks in onPause and onResume allow for.
		try {
			onStartCreateView(savedInstanceState);
		}catch (UnsatisfiedLinkError loadLibError){
			loadLibError.printStackTrace();
			finish();
			return;
		}
		setupResLoader(getResourceLoader());
		mHandler = new Cocos2dxHandler(this);
		// The factory is called once here, and the view must exist before init and before any
		// runOnGLThread call.
		mGLSurfaceView=getCocos2dxGlSurfaceView();
		init(mGLSurfaceView);
		// Registers this activity so that runInsideMethodGetVoid receives inside-method calls.
		InsideMethodHelper.setMethodRunListener(this);

		Cocos2dxHelper.init(this.getApplicationContext(), this);
		onFinishedCreateView(savedInstanceState);

	}
	protected void onStartCreateView(Bundle savedInstanceState){

	}
	protected void onFinishedCreateView(Bundle savedInstanceState){

	}
	protected abstract void init(Cocos2dxGLSurfaceView glSurfaceView);
	protected abstract void handleOnExit();

	/**
	 * Subclasses may override this to supply their own GL view subclass.
	 */
	protected Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView(){
		return new Cocos2dxGLSurfaceView(this);
	}
	protected boolean isMakeBackgroundTransparent(){
		return false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops this activity's callback registration, then lets the loader shut down.
		NativeCallbackCenter.release(this);
		if(_resLoader!=null){
			_resLoader.exit();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Cocos2dxHelper.onPause();
        if(mGLSurfaceView!=null)
            mGLSurfaceView.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Cocos2dxHelper.onResume();
        if(mGLSurfaceView!=null)
            mGLSurfaceView.onResume();
	}

    /**
     * GOTO：在UI线程中用系统浏览器打开 parms[0]
     */
    @Override
    public void runInsideMethodGetVoid(String action,final String[] parms) {
       // Only "GOTO" is acted on, and any other action is ignored. parms[0] is parsed as a URI and
       // opened with ACTION_VIEW in a new task, posted through the handler.
       if(action.equals("GOTO")){
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   Intent mIntent = new Intent();
                   mIntent.setAction("android.intent.action.VIEW");
                   Uri mUri = Uri.parse(parms[0]);
                   mIntent.setData(mUri);
                   mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   startActivity(mIntent);
               }
           });
       }

    }
	@Override
	public void addSpritesByResDir(String dir, String subDir,boolean isNumSort) {
		_resLoader.addSpritesByResDir(dir,subDir,isNumSort);
	}

	@Override
	public void addSpritesByResZip(String path, String subDir,boolean isNumSort) {
		_resLoader.addSpritesByResZip(path,subDir,isNumSort);
	}

	/**
	 * Declared final so subclasses cannot change how loading is forwarded.
	 */
	@Override
	public final  void loadResDirAysc(String s, boolean b,final OnReplaceSenceListener onReplaceSenceListener) {
		_resLoader.loadResDirAysc(s, b,onReplaceSenceListener);
	}

	@Override
	public final void loadResZipAysc(String s) {
		_resLoader.loadResZipAysc(s);
	}

	@Override
	public final void loadUnlockResDirAysc(String resDirPath, boolean replaceScene, int index) {
		_resLoader.loadUnlockResDirAysc(resDirPath, replaceScene, index);
	}

    @Override
    public final void screenShoot(String[] strings,final OnScreenShootListener onScreenShootListener) {
        _resLoader.screenShoot(strings,onScreenShootListener);
    }

	@Override
	public final void changeFontInfo(final String s, final String fontName, final String fontFamily, final String fontColor, String fontSize, String fontStyle,String action,final OnScreenShootListener onScreenShootListener) {
		_resLoader.changeFontInfo(s, fontName, fontFamily, fontColor, fontSize, fontStyle,action,onScreenShootListener);
	}

	@Override
	public final void showDialog(String title, String message) {
		// The what value 1 is paired with a DialogMessage payload, and showEditTextDialog uses 2
		// with an EditBoxMessage.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = new Cocos2dxHandler.DialogMessage(title, message);
		mHandler.sendMessage(msg);
	}

	@Override
	public final void showEditTextDialog(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = new Cocos2dxHandler.EditBoxMessage(title, content, inputMode, inputFlag, returnType, maxLength);
		mHandler.sendMessage(msg);
	}
	@Override
	public final void runOnGLThread(final Runnable pRunnable){
		// Precondition: onCreate must already have created the view.
		mGLSurfaceView.queueEvent(pRunnable);
	}

	@Override
	public final void sendCommandEvent(String ev, String[] args, OnCommandEventListener onCommandEventListener) {
		_resLoader.sendCommandEvent(ev,args,onCommandEventListener);
	}

	/**
	 * Battery updates are ignored by this activity.
	 */
	@Override
	public final void onBatteryChange(String level,String state) {
	}

	@Override
	public final void onSendCommandEvent(final String s, final String[] strings, final OnCommandEventListener onCommandEventListener) {
		// The command is sent on the GL thread, with the loader fetched through getResourceLoader
		// when the runnable runs.
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				getResourceLoader().sendCommandEvent(s,strings,onCommandEventListener);
			}
		});
	}

	@Override
	public final void onReloadSceneByResDir(final String path, final boolean cleanAllSprites, final OnReplaceSenceListener onReplaceSenceListener) {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				getResourceLoader().loadResDirAysc(path,cleanAllSprites,onReplaceSenceListener);
			}
		});
	}

	/**
	 * Exit requests do nothing here.
	 */
	@Override
	public void exit(){
    }
	// ===========================================================
}
