/*
 * Wallpaper preview that scales and translates a single image matrix. It runs a repeating timer
 * only while the preview is in the FULL state, starting or stopping it on state transitions
 * detected in updateProgress. Touch only reports taps to the listener and never consumes the
 * event.
 */
package com.bp.module.themestore.previewer;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * desc： 桌面店内预览滑动控件
 */

public class ShopPageDetailPreviewerWallpaper extends ShopPageDetailPreviewer implements View.OnTouchListener {
    Timer timer;
    public float scale;
    int imageHeight;

    int scrollStep;
    public int translateX;
    boolean touchLocked;

    PreviewState lastState;

    /**
     * Cancels any existing timer first so only one runs. The task receives a main-looper handler
     * and this previewer, and it first runs immediately.
     */
    private void startTimer() {
        Handler handler = new Handler(Looper.getMainLooper());
        WallpaperScrollTimerTask timerTask = new WallpaperScrollTimerTask( this, handler );

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        //每50毫秒执行一次
        timer.schedule(timerTask, 0, 50);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void updateProgress(float progress) {
        super.updateProgress(progress);

        // Comparing with lastState makes the timer start or stop only when the state changes, not
        // on every progress update.
        if (state != lastState) {
            if (state == PreviewState.FULL)
                startTimer();
            else
                stopTimer();
        }

        lastState = state;
    }

    /**
     * Vertical shift goes from half the image height at progress 0 to zero at progress 1;
     * horizontal position comes from translateX.
     */
    @Override
    public Matrix buildMatrix(float progress) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateX, imageHeight/2f * (1.0f - progress));
        return matrix;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                this.scrolled = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without intervening scroll counts as a tap; only ACTION_UP reports it.
                if( !this.scrolled && this.previewListener != null ) {
                    if( action == MotionEvent.ACTION_UP) {
                        if (this.state == PreviewState.NORMAL) {
                            this.previewListener.isPreviewActive();
                        } else if (this.state == PreviewState.FULL) {
                            this.previewListener.isPreviewLocked();
                        }
                    }
                }
        }

        // Any touch in FULL state stops the timer; both paths return false, leaving the event
        // unconsumed.
        if (state == PreviewState.FULL) {
            stopTimer();
            return false;
        }

        return false;
    }

    protected ShopPageDetailPreviewerWallpaper() {
        super(null, null);
    }
}
