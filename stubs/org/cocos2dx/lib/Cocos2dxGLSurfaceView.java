// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The view the engine's scene is shown in. There is no GL thread: work queued for the engine runs on
 * the main looper, and once the view is in a window with a renderer set, the renderer's surface is
 * created there (which tells the app the engine has started).
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {
    private final Handler glHandler = new Handler(Looper.getMainLooper());
    private Cocos2dxRenderer renderer;
    private Cocos2dxEditText editText;
    private int[] eglConfig;
    private boolean attached;
    private boolean surfaceCreated;
    private boolean paused;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bits of red, green, blue, alpha, depth and stencil the surface asks for. */
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        eglConfig = new int[]{red, green, blue, alpha, depth, stencil};
    }

    public int[] getEGLConfig() {
        return eglConfig;
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
        if (renderer.isTransparentBackground()) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        createSurface();
    }

    public Cocos2dxRenderer getCocos2dxRenderer() {
        return renderer;
    }

    public void setCocos2dxEditText(Cocos2dxEditText editText) {
        this.editText = editText;
    }

    public Cocos2dxEditText getCocos2dxEditText() {
        return editText;
    }

    /** Runs the work on the engine's thread, here the main looper. */
    public void queueEvent(Runnable runnable) {
        glHandler.post(runnable);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Tears the surface down as a detach from the window would. */
    public void onDestory() {
        onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        createSurface();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        surfaceCreated = false;
        glHandler.removeCallbacksAndMessages(null);
    }

    private void createSurface() {
        if (renderer == null || !attached || surfaceCreated) {
            return;
        }
        surfaceCreated = true;
        final Cocos2dxRenderer surfaceRenderer = renderer;
        queueEvent(() -> {
            surfaceRenderer.onSurfaceCreated(null, null);
            surfaceRenderer.onSurfaceChanged(null, getWidth(), getHeight());
        });
    }
}
