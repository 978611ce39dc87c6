/*
 * Vertical index bar that draws "#" and A–Z in equal-height rows and maps touches to a row.
 * onMeasure sets the width to the padding plus the width of "W", and onDraw centres each letter in
 * its row, showing currentLetter in white at a larger size. Touch down and touch move pick the row
 * under the finger, store its letter as currentLetter and report it with show=true. Touch up
 * reports the last letter with show=false. setCurrentLetter lets other code move the highlight
 * without a touch.
 */
package com.welrovan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bp.applist.ActivityNavigator;

public class LetterSideBar extends View {
    /**
     * Public and mutable; row height, hit-testing and drawing all depend on its length, which is
     * 27.
     */
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"
    };
    private String currentLetter;

    /**
     * When true, onDraw draws every letter plain; any touch down or move sets it back to false.
     */
    private boolean ignoreSelection = false;
    /**
     * Row last picked by a touch, kept so that touch up can report the same index.
     */
    private int touchIndex;
    private Paint paint = new Paint();
    private OnLetterTouchListener listener;
    private float normalTextSize;
    private float selectedTextSize;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        //获取每个item文字的大小，一般展开模式比未展开模式大些
        normalTextSize = ActivityNavigator.toPx(14);
        selectedTextSize = ActivityNavigator.toPx(18);
        paint.setTextSize(normalTextSize);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制"#"和26个字母
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Row centre. With 540 px of content height, itemHeight is 540 / 27 = 20, so row 3
            // ("C") is centred at paddingTop + 3*20 + 10 = paddingTop + 70.
            int letterY = getPaddingTop() + (i * itemHeight + itemHeight / 2);
            Paint.FontMetrics fm = paint.getFontMetrics();
            //这句代码可以理解为让字母处于item的中间位置
            letterY = letterY + (int) ((fm.bottom - fm.top) / 2 - fm.bottom);
            int letterWidth = (int) paint.measureText(letters[i]);
            int letterX = getWidth() / 2 - letterWidth / 2;
            // Size and colour are set again for each letter because one shared paint is used for
            // all of them.
            if (!ignoreSelection) {
                if (letters[i].equals(currentLetter)) {
                    //选中的字母使用较大的字体
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(selectedTextSize);
                    canvas.drawText(letters[i], letterX, letterY, paint);
                } else {
                    paint.setTextSize(normalTextSize);
                    paint.setColor(Color.GRAY);
                    canvas.drawText(letters[i], letterX, letterY, paint);
                }
            } else {
                //绘制字母，使用默认的字体大小
                paint.setTextSize(normalTextSize);
                paint.setColor(Color.GRAY);
                canvas.drawText(letters[i], letterX, letterY, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width spec is ignored. Width is the padding plus the width of "W" at the paint's
        // current size, and height is the size from the spec.
        int textWidth = (int) paint.measureText("W");
        int measuredWidth = getPaddingLeft() + getPaddingRight() + textWidth;
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("HomeActivity","Letter touch");
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    // Release reports the last chosen letter and index with show=false, so the
                    // listener can hide its indicator.
                    listener.onLetterTouched(currentLetter, false, touchIndex);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_DOWN:
                // 不加break
            case MotionEvent.ACTION_MOVE:
                // Row index is y divided by the integer row height. For example, y=75 with a row
                // height of 20 gives row 3 ("C").
                touchIndex = (int) (event.getY() / ((getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length));
                // Clamping keeps a finger dragged above or below the bar on "#" or "Z".
                if (touchIndex < 0) {
                    touchIndex = 0;
                }
                if (touchIndex > letters.length - 1) {
                    touchIndex = letters.length - 1;
                }
                currentLetter = letters[touchIndex];

                if (listener != null) {
                    listener.onLetterTouched(currentLetter, true, touchIndex);
                }
                ignoreSelection = false;
                invalidate();
                break;
        }
        return true;
    }

    public void setCurrentLetter(String texset) {
        // The case-insensitive comparison skips needless redraws. texset must not be null, or
        // equalsIgnoreCase throws.
        if (!texset.equalsIgnoreCase(currentLetter)) {
            currentLetter = texset;
            invalidate();
        }
    }

    public void setOnLetterTouchListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    public interface OnLetterTouchListener {
        /**
         * show is true while the finger is down or moving and false when it is lifted.
         */
        void onLetterTouched(CharSequence letter, boolean show, int touchIndex);
    }
}
