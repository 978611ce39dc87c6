/*
 * Draws a page indicator for an attached ViewPager and redraws whenever the pager scrolls. Mode 0
 * draws a centred row of dots, one per page plus a leading slot for extra pages, with the current
 * item highlighted; mode 1 draws a line one page wide that slides with the scroll offset.
 * setViewPager registers this view as the pager's page-change listener, onPageScrolled stores
 * position and offset, and onLayout sizes the dots from the view height.
 */
package com.welrovan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bp.applist.ActivityNavigator;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

public final class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private float dotSpacing;

    private Paint selectedPaint;
    private Paint unselectedPaint;
    private float positionOffset;
    private int currentPosition;
    private int mode;
    private float dotSize;
    private ViewPager viewPager;
    private int selectedIndex;
    private int extraPageNum;
    private int lastPosition;
    private float scaleFactor;
    private float indicatorScale;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mode = 0;
        selectedIndex = -1;
        extraPageNum = 0;
        scaleFactor = 1F;
        indicatorScale = 1.5f;
        setWillNotDraw(false);
        dotSpacing = ActivityNavigator.dpToPx(4.0F);
        selectedPaint.setColor(-1);
        // The stroke width matters only for the line in mode 1; circles use the default fill
        // style.
        selectedPaint.setStrokeWidth(ActivityNavigator.dpToPx(4.0F));
        selectedPaint.setAntiAlias(true);
        unselectedPaint.setColor(getResources().getColor(R.color.white35));
        unselectedPaint.setStrokeWidth(ActivityNavigator.dpToPx(4.0F));
        unselectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tempX;
        float y;
        float itemW2;
        int pageCount;
        if (viewPager != null && viewPager.getAdapter() != null) {
            pageCount = viewPager.getAdapter().getCount();
            Logger.logInfo("PagerIndicator pageCount = "+pageCount);
            switch (mode) {
                case 0:
                    itemW2 = dotSpacing * 2;
                    // Each slot is dotSize plus dotSpacing on both sides, over pageCount + 1
                    // slots; e.g. dotSize 20 and dotSpacing 8 give 36 per slot, 3 pages need 144,
                    // and a 400-wide view shifts the canvas right by 200 - 72 = 128.
                    float startX = (dotSize + itemW2) * (pageCount + 1);
                    float dotMarginLeft = (getWidth() / 2) - (startX * 1.0f / 2.0f);
                    canvas.translate(dotMarginLeft, 0);
                    // scaleFactor returns to 1 each time the pager's current item differs from the
                    // one last seen.
                    if (lastPosition != viewPager.getCurrentItem()) {
                        scaleFactor = 1.0f;
                        lastPosition = viewPager.getCurrentItem();
                    }
                    // extra pages are all drawn in the first slot
                    for (int i = 0; i < extraPageNum; i++) {
                        float leftPadding = dotSpacing;
                        float middleX = (0 * (dotSize + itemW2)) + (dotSize / 2.0f) + leftPadding;
                        float middleY = getHeight() / 2;
                        canvas.drawCircle(middleX, middleY, (dotSize / 2.0f), unselectedPaint);

                    }
                    for (int i = 0; i < pageCount; i++) {

                        if (i == viewPager.getCurrentItem()) {
                            // selectedIndex keeps only the first current item ever drawn; later
                            // page changes leave it as is.
                            if (selectedIndex == -1) {
                                selectedIndex = i;
                            }
                            // Page i sits in slot i + 1, leaving slot 0 for extra pages; its
                            // centre is the slot start plus dotSpacing plus half a dot.
                            tempX = (dotSize + itemW2) * (i + 1) + (dotSize / 2) + dotSpacing;
                            y = getHeight() / 2;
                            canvas.drawCircle(tempX, y, (dotSize / 2) * 1.0f, selectedPaint);
                        } else {
                            tempX = (dotSize + itemW2) * (i + 1) + (dotSize / 2) + dotSpacing;
                            y = getHeight() / 2;
                            canvas.drawCircle(tempX, y, (dotSize / 2), unselectedPaint);
                        }

                    }
                    break;
                case 1:
                    // a line one page wide that follows the scroll position
                    if (pageCount == 0) {
                        break;
                    }
                    // Both operands are ints, so division is integer: a 301-pixel view with 3
                    // pages gives 100 per page.
                    float itemWidth = getWidth() / pageCount;
                    // Example: position 1 with offset 0.5 and 100 per page draws the line from 150
                    // to 250.
                    float lineStartX = (currentPosition + positionOffset) * itemWidth;
                    y = getHeight() / 2;
                    canvas.drawLine(lineStartX, y, lineStartX + itemWidth, y, selectedPaint);

                    // A non-zero offset means the pager sits between pages, so another frame is
                    // requested right away.
                    if (positionOffset != 0.0f) {
                        invalidate();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Integer division of the height; before the first layout dotSize is 0, so mode 0 dots
        // have no size.
        dotSize = getHeight() / 2;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onPageScrolled(int newPosition, float positionOffset2, int positionOffsetPixels) {
        positionOffset = positionOffset2;
        currentPosition = newPosition;
        invalidate();
    }

    public void setExtraPageNum(int pageNum) {
        this.extraPageNum = pageNum;
    }

    /**
     * Selection is read from getCurrentItem during onDraw, so these callbacks do nothing.
     */
    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * 0 selects dots and 1 the sliding line; any other value draws nothing because the switch has
     * no default.
     */
    public final void setMode(int i) {
        mode = i;
        invalidate();
    }

    public final void setViewPager(ViewPager viewpager) {
        // Null detaches this view from the current pager; a non-null pager gets this view added as
        // its page-change listener.
        if (viewpager == null && viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        } else {
            viewPager = viewpager;
            if (viewpager != null) {
                viewPager.addOnPageChangeListener(this);
            }
        }
        invalidate();
    }


}
