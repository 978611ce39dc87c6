/*
 * Custom view drawing a circular progress indicator with four layers: a filled inner disc, a full
 * background ring, centred text and a progress arc that starts at the top. init reads colours,
 * widths and text from the CircleProgressBar styleable and builds one Paint per layer. onDraw
 * recomputes the geometry from the current size on every frame. Callers set maxProgress, then push
 * progress with updateProgress on the UI thread or updateProgressNotInUI from another thread.
 * While maxProgress is 0, only the disc, ring and text are drawn.
 */
package com.bp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import live.wallpaper.t910000812.R;

public class CircleProgressBar extends View {
    private float x;// x轴位置
    private float y;//y轴位置
    private float radio;//圆的半径
    private int progress_color;//画进度的颜色
    private int progress_inner;//里面圆的颜色
    private int stroke_color;//画进度的背景圆的颜色
    private float progressWidth;//画进度的宽带
    private float strokeWidth;//画进度的原来圆的宽带

    private CharSequence text;//文字内容
    private int textColor;//文字颜色
    private float textSize;//文字大小

    private long maxProgress = 0;//最大进度，默认为0
    private long progress = 0;//进度

    private Paint textPaint;
    private Paint mProgressPaint;
    private Paint mStrokePaint;
    private Paint mPaint;

    private RectF strokeOvel;
    private RectF progressOvel;

    private static final String TAG = "CircleProgressBar";

    /**
     * This constructor uses the default attributes and an empty text.
     */
    public CircleProgressBar(Context context) {
        super(context);
        init(context, null);
    }
    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        // Attributes are read by index, so 3 to 10 must follow the order of
        // R.styleable.CircleProgressBar.
        text = typedArray.getText(8);
        // Text defaults to empty when the attribute is missing.
        if (text == null) text = "";
        Log.d(TAG, text.toString());
        // Colour and dimension fallbacks come from app resources, so a bare constructor still gets
        // readable white title-size text.
        textColor = typedArray.getColor(9, getResources().getColor(R.color.fontWhite));
        textSize = typedArray.getDimension(10, getResources().getDimension(R.dimen.fontSizeTitle));
        Log.d(TAG, "textSize = " + textSize);
        // With no stroke width attribute the ring width is 0, which Paint draws as a hairline
        // rather than nothing.
        strokeWidth = typedArray.getDimension(7, 0);

        progressWidth = typedArray.getDimension(5, 1.0f);

        Log.i(TAG, "strok = " + strokeWidth);
        Log.i(TAG, "progressWidth = " + progressWidth);

        progress_inner = typedArray.getColor(3, getResources().getColor(R.color.progressBar_inner));
        progress_color = typedArray.getColor(4, getResources().getColor(R.color.arc_blue));
        stroke_color = typedArray.getColor(6, getResources().getColor(R.color.stroke_color));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(progress_inner);
        mPaint.setStyle(Paint.Style.FILL);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(stroke_color);
        mStrokePaint.setStrokeWidth(strokeWidth);


        // 圆形颜色
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(progress_color);
        mProgressPaint.setStrokeWidth(progressWidth);

        // 中间文字
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);

        strokeOvel = new RectF();
        progressOvel = new RectF();

        typedArray.recycle();
    }
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Insets the rect by both widths from every edge; a 200×200 view with widths 4 and 6 gives
     * 10..190. It uses the full width and height, so on a non-square view the rings become ovals
     * while the disc stays round.
     */
    private void setRectFPosition(RectF rect, float strokeWidth, float progressWidth){
        float r = strokeWidth + progressWidth;
        rect.left = r;
        rect.top = r;

        rect.right = getWidth()
                - r;
        rect.bottom = getHeight()
                - r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        Log.i(TAG, "w::"+w);
        Log.i(TAG, "h::"+h);

        Log.i(TAG, "mw::"+getMeasuredWidth());


        int size;

        // The disc is sized by the shorter side so it fits, e.g. 300×200 gives a size of 200.
        if(w!=h){
            size=Math.min(w, h);
        }else {
            size = w;
        }

        Log.i(TAG,"size = "+ w);
        // size/2 is integer division before widening, so an odd size of 201 puts the centre at
        // 100.
        x = size/2;//x轴位置,UI跟原点的横坐标位置
        y = size/2;//y轴位置，UI原点的纵坐标
        // With size 200 and widths 4 and 6 the radius is 90, so the disc edge lands exactly on the
        // ring rectangle computed next.
        radio = size/2- progressWidth - strokeWidth;

        Log.i(TAG, "x = "+x);
        Log.i(TAG, "y = "+y);
        Log.i(TAG, "r = "+radio);

        canvas.drawCircle(x, y, radio, mPaint);

        setRectFPosition(strokeOvel, strokeWidth, progressWidth);
        setRectFPosition(progressOvel, strokeWidth, progressWidth);

        canvas.drawArc(strokeOvel, -90, 360, false, mStrokePaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        // top is negative and bottom positive, so subtracting their average centres the glyph box
        // on y; for example top -30, bottom 8 and y 100 give a baseline of 111.
        int baseLineY = (int)(y - top/2 -bottom/2);
        canvas.drawText(text.toString(), x, baseLineY, textPaint);

        mStrokePaint.setColor(stroke_color);
        if(maxProgress == 0){
            return;
        }
        // The sweep is the progress share of 360 degrees, e.g. 25 of 100 gives 90. The arc is
        // drawn with the stroke paint and then with the progress paint on the same rect.
        canvas.drawArc(strokeOvel, -90, ((float)progress/(float)maxProgress)* 360, false, mStrokePaint);
        canvas.drawArc(strokeOvel, -90, ((float)progress/(float)maxProgress)* 360, false, mProgressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * postInvalidate lets this be called from a worker thread; the int is widened to long.
     */
    public void updateProgressNotInUI(int progress){
        this.progress = progress;
        postInvalidate();
    }

    public void updateProgress(long progress){
        this.progress = progress;
        invalidate();
    }

    /**
     * No redraw is requested, so a new maximum shows only after the next progress update or
     * invalidation.
     */
    public void setMaxProgress(long maxProgress){
        this.maxProgress = maxProgress;
    }

    public void setText(String text) {

    }
}
