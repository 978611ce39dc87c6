// Stand-in for TickView (com.github.chengang.library), which no registry here serves.
package com.github.chengang.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check mark: a filled circle with a white tick, sized to the view.
 */
public class TickView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF4CAF50);
        canvas.drawCircle(cx, cy, size / 2f, paint);
        tick.reset();
        tick.moveTo(cx - size * 0.22f, cy);
        tick.lineTo(cx - size * 0.05f, cy + size * 0.17f);
        tick.lineTo(cx + size * 0.24f, cy - size * 0.15f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size * 0.08f);
        paint.setColor(Color.WHITE);
        canvas.drawPath(tick, paint);
    }
}
