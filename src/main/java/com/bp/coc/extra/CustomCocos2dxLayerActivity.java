package com.bp.coc.extra;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.IResourceLoader;

/**
 * Engine screen built from a layout: the subclass names the layout, the GL surface view in it and
 * the optional edit text; scenes are loaded through a ResLoader.
 */
public abstract class CustomCocos2dxLayerActivity extends Cocos2dxActivity {
    private final IResourceLoader resLoader = new ResLoader();
    private Cocos2dxGLSurfaceView glSurfaceView;

    protected abstract int getLayoutId();

    protected abstract int getCocos2dxGLSurfaceViewId();

    /** 0 when the layout has no edit text for the engine. */
    protected abstract int getCocos2dxEditTextId();

    @Override
    protected void onStartCreateView(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    @Override
    protected IResourceLoader getResourceLoader() {
        return resLoader;
    }

    /** The surface view of the layout. */
    @Override
    public Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView() {
        if (glSurfaceView == null) {
            glSurfaceView = findViewById(getCocos2dxGLSurfaceViewId());
        }
        return glSurfaceView;
    }

    @Override
    protected void init(Cocos2dxGLSurfaceView surfaceView) {
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        Cocos2dxRenderer renderer = new Cocos2dxRenderer(isMakeBackgroundTransparent());
        renderer.setOnNativeCallbackListener(this);
        surfaceView.setCocos2dxRenderer(renderer);
        if (getCocos2dxEditTextId() != 0) {
            surfaceView.setCocos2dxEditText((Cocos2dxEditText) findViewById(getCocos2dxEditTextId()));
        }
    }

    /** On exit the engine stops calling back into this screen. */
    @Override
    protected void handleOnExit() {
        NativeCallbackCenter.release(this);
    }
}
