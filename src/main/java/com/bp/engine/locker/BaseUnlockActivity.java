package com.bp.engine.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnScreenShootListener;
import com.bp.coc.extra.ResLoader;
import com.bp.util.Logger;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.Cocos2dxUnLockActivity;
import org.cocos2dx.lib.IResourceLoader;

/**
 * Base of the engine lock screens: holds the renderer, loads scenes through a ResLoader, and
 * closes the lock screen when a call comes in (the call screen must not stay under it).
 */
public abstract class BaseUnlockActivity extends Cocos2dxUnLockActivity {
    protected Cocos2dxRenderer _renderer;
    private final IResourceLoader resLoader = new ResLoader();
    private BroadcastReceiver callReceiver;

    @Override
    protected IResourceLoader getResourceLoader() {
        return resLoader;
    }

    @Override
    public void changeFontInfo(String text, String fontName, String fontFamily, String fontColor, String fontSize,
                               String fontStyle, String action, OnScreenShootListener listener) {
        resLoader.changeFontInfo(text, fontName, fontFamily, fontColor, fontSize, fontStyle, action, listener);
    }

    @Override
    public void exit() {
        resLoader.exit();
    }

    /** True while a call rings or is going on. */
    protected boolean isCalling() {
        TelephonyManager telephone = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephone.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    /** Registers the receivers the lock screen lives by: a call coming in finishes it. */
    protected void registAllReceiver() {
        callReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isCalling()) {
                    Logger.logDebug("lock screen closed by a call");
                    finish();
                }
            }
        };
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    /** On exit the receivers go, the engine stops calling back into this screen and its scene quits. */
    @Override
    protected void handleOnExit() {
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
            callReceiver = null;
        }
        NativeCallbackCenter.release(this);
        exit();
    }
}
