package com.welrovan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar screen: rings and a sweep that turns one degree per step while the view is attached.
 */
public class RadarView extends View {
    int rotation;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RadarRotateTask rotateTask = new RadarRotateTask(this);
    private boolean running;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x80FFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        updateSweep();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(rotateTask);
        super.onDetachedFromWindow();
    }

    /**
     * Schedules the next step of the sweep.
     */
    void updateSweep() {
        if (running) {
            postDelayed(rotateTask, 10);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        sweepPaint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, 0xCCFFFFFF));
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }
}
