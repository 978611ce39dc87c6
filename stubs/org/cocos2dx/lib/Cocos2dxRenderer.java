// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import com.bp.coc.extra.OnNativeCallbackListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's renderer. Without the native engine it draws nothing; when its surface is created
 * the engine counts as started and the native callback listener is told so.
 */
public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    private final boolean transparentBackground;
    private OnNativeCallbackListener nativeCallbackListener;
    private int screenWidth;
    private int screenHeight;

    public Cocos2dxRenderer(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    public void setOnNativeCallbackListener(OnNativeCallbackListener listener) {
        nativeCallbackListener = listener;
    }

    public void setScreenWidthAndHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public boolean isTransparentBackground() {
        return transparentBackground;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (nativeCallbackListener != null) {
            nativeCallbackListener.onEngineInitialized();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (screenWidth == 0 || screenHeight == 0) {
            setScreenWidthAndHeight(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
