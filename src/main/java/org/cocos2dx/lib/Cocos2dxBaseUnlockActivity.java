/*
 * Plain-Activity counterpart of the engine base activity that asks the window to dismiss the
 * keyguard and hosts the GL view while forwarding loader calls to an IResourceLoader. Beyond the
 * shared delegation, it tracks visibility in mIsVisable and registers a battery receiver only
 * between onResume and onPause. Battery changes are forwarded to the loader as "BatteryChange"
 * command events. About one second after creation, it pauses the GL view if the activity has not
 * become visible. Each call to finish also triggers the subclass's handleOnExit.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import com.bp.coc.extra.BatteryReceiver;
import com.bp.coc.extra.InsideMethodHelper;
import com.bp.coc.extra.OnBatteryChangeListener;
import com.bp.coc.extra.OnCommandEventListener;
import com.bp.coc.extra.OnMethodInsideListener;
import com.bp.coc.extra.OnNativeCallbackListener;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.coc.extra.OnScreenShootListener;

//无引擎基本Activity
abstract class Cocos2dxBaseUnlockActivity extends Activity implements IResourceLoader, Cocos2dxHelper.Cocos2dxHelperListener, OnNativeCallbackListener, OnBatteryChangeListener, OnMethodInsideListener{
    private static final String TAG = Cocos2dxActivity.class.getSimpleName();

    // ===========================================================
    // Fields
    // ===========================================================
    private BatteryReceiver bReceiver;
    private Cocos2dxGLSurfaceView sGLSurfaceView;
    private Cocos2dxHandler mHandler;
    private IResourceLoader _resLoader=null;
    /**
     * Set to this activity in onCreate and returned by getContext.
     */
    private Context sContext = null;
    /**
     * True only between onResume and onPause, and read by the delayed check that decides whether
     * to pause the GL view.
     */
    private boolean mIsVisable = false;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    private void setupResLoader(IResourceLoader loader){
        // Falling back to IResourceLoader.NULL keeps the delegating methods free of null checks.
        this._resLoader=loader==null?IResourceLoader.NULL:loader;
    }

    /**
     * Subclasses override this to supply the loader. The GL-thread runnables call it again instead
     * of using _resLoader.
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
        // Runs after super.finish on every call to finish.
        handleOnExit();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    protected static boolean isAndroidEmulator() {
        return true;
    }

    abstract protected void handleOnExit();

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        // The flag is added before super.onCreate so that the window dismisses the keyguard when
        // it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        onStartCreateView(savedInstanceState);

        setupResLoader(getResourceLoader());

        // The receiver must exist before onResume registers it.
        bReceiver = new BatteryReceiver(this);
        sContext = this;
        mHandler=new Cocos2dxHandler(this);
        InsideMethodHelper.setMethodRunListener(this);

        if(sGLSurfaceView==null) {
            // Built with the application context rather than the activity.
            sGLSurfaceView = new Cocos2dxGLSurfaceView(this.getApplicationContext());
        }
        init(sGLSurfaceView);
        Cocos2dxHelper.init(this.getApplicationContext(), this);
        onFinishedCreateView(savedInstanceState);
        // Covers an activity that is created but never shown: if onResume has not run within the
        // delay, the view is paused.
        pauseEngineIfNeededWhenCreated();//如果当前activity是隐藏状态 则pause
    }

    protected void onStartCreateView(Bundle savedInstanceState){

    }
    protected void onFinishedCreateView(Bundle savedInstanceState){

    }

    protected abstract void init(Cocos2dxGLSurfaceView glSurfaceView);

    //延迟1秒后，若界面不可见则暂停GL视图
    private void pauseEngineIfNeededWhenCreated(){
        // A background thread sleeps 1000 ms and then posts the check to the handler. An
        // interruption is swallowed, so the check still runs, only earlier. For example, if
        // onResume ran during that second, mIsVisable is true and the view keeps running.
        // Otherwise the view is paused until a later onResume resumes it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()&&!mIsVisable)
                            sGLSurfaceView.onPause();
                    }
                });
            }
        }).start();
    }
	protected boolean isMakeBackgroundTransparent(){
		return false;
	}
    /**
     * Returns the activity stored in onCreate, or null before onCreate has run.
     */
    public Context getContext() {
        return this.sContext;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Marks the activity hidden before pausing the helper and the view. The receiver is
        // unregistered here to pair with the registration in onResume.
        mIsVisable = false;
        Cocos2dxHelper.onPause();
        sGLSurfaceView.onPause();
        unregisterReceiver(bReceiver);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mIsVisable = true;
        Cocos2dxHelper.onResume();
        sGLSurfaceView.onResume();
        // Registered with the filter that BatteryReceiver supplies, and removed again in onPause.
        registerReceiver(bReceiver, BatteryReceiver.getFilter());
    }

    @Override
    public void runInsideMethodGetVoid(String action,final String[] parms) {
        // Only "GOTO" is handled: parms[0] is opened as a URI with ACTION_VIEW in a new task on
        // the handler's thread.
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

    @Override
    public void loadResDirAysc(String s, final boolean finishActivity, final OnReplaceSenceListener onReplaceSenceListener) {
		_resLoader.loadResDirAysc(s, finishActivity, onReplaceSenceListener);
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
    public final void showDialog(String title, String message) {
        Message msg = new Message();
        // The what value 1 carries a DialogMessage, and the edit-box request below uses 2 with an
        // EditBoxMessage.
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
        // The view is created in onCreate, so this call works only after onCreate.
        sGLSurfaceView.queueEvent(pRunnable);
    }

    @Override
    public void sendCommandEvent(String ev, String[] args, OnCommandEventListener onCommandEventListener) {
        _resLoader.sendCommandEvent(ev,args,onCommandEventListener);
    }
    @Override
    public final void onBatteryChange(String level,String state) {
        // Wraps the update as the command "BatteryChange" with arguments {level, state}, for
        // example level "80" becomes args[0], and passes OnCommandEventListener.NULL as the
        // callback.
        _resLoader.sendCommandEvent("BatteryChange",new String[]{level,state},OnCommandEventListener.NULL);
    }


    @Override
    public final void onSendCommandEvent(final String s, final String[] strings, final OnCommandEventListener onCommandEventListener) {
        // Runs on the GL thread and resolves the loader through getResourceLoader at that point.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                getResourceLoader().sendCommandEvent(s,strings,onCommandEventListener);
            }
        });
    }

    @Override
    public final void onReloadSceneByResDir(final String path, final boolean cleanAllSprites,final OnReplaceSenceListener onReplaceSenceListener) {
        // The scene reload is queued on the GL thread, and the loader is resolved there through
        // getResourceLoader.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                getResourceLoader().loadResDirAysc(path,cleanAllSprites,onReplaceSenceListener);
            }
        });
    }
    // ===========================================================
}
