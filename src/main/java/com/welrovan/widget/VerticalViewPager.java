/*
 * ViewPager made vertical by swapping touch coordinates: each event's x and y are exchanged,
 * scaled to the view's size, before the base class sees them, so vertical drags drive its
 * horizontal paging. A page transformer cancels the horizontal slide and instead scales and stacks
 * earlier pages and flips later ones. Moves that are wider than tall are intercepted here and not
 * passed to child views.
 */
package com.welrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    private Context context;
    private float xDown;
    private float yDown;

    public VerticalViewPager(Context context) {
        super(context);
        initPager();
    }

    private void setCameraDistance(View view) {
        // Density times 10000 puts the camera far away, so the rotation around X shows little
        // perspective distortion.
        final float scale = getResources().getDisplayMetrics().density * 10000;
        view.setCameraDistance(scale);
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // position <= 0 covers the current page and the pages before it; position > 0 covers
            // the pages after it.
            if (position <= 0) {
                view.setAlpha(1);
                // At position -1, 0.9^1 = 0.9, so the page moves up by height * 0.1 / 1.2, about
                // 8% of its height, and is scaled to 0.9.
                float yPosition = (float) (-view.getHeight() * (1 - Math.pow(0.9f, -position))) / 1.2f;

                view.setTranslationY(yPosition);
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(view.getHeight() / 2f);
                float scale = (float) Math.pow(0.9f, -position);
                // Scale stays above 0.7 through position -3 (0.9^3 ≈ 0.73) and drops below it at
                // -4 (≈ 0.66), so pages that far back are hidden instead of shrunk further.
                if (scale > 0.7f) {
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    view.setAlpha(0);
                }
            } else {
                view.setPivotY(view.getHeight());
                // At position 0.5 the page is flipped -90 degrees around its bottom edge and is
                // half transparent.
                view.setRotationX(-position * 180);
                setCameraDistance(view);
                view.setAlpha(1.0f - position);
            }
            // Cancels the pager's own horizontal offset of position * width, so pages keep their
            // place and only the vertical effects above show.
            view.setTranslationX(-position * view.getWidth());
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // These are kept from the DOWN event, so on MOVE the comparison uses the distance from
        // the DOWN point.
        if (action == MotionEvent.ACTION_DOWN) {
            xDown = ev.getX();
            yDown = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float xMove = ev.getX();
            float yMove = ev.getY();
            // When the horizontal distance is larger than the vertical one, the event is
            // intercepted without asking the base class.
            if (Math.abs(xDown - xMove) > Math.abs(yDown - yMove)) {
                return true;
            }
        }

        // swapXY changes ev in place and returns it, so the base class reads swapped coordinates
        // from the same object.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch handling uses the swapped frame, so the base class sees a vertical drag as a
        // horizontal one.
        return super.onTouchEvent(swapXY(ev));
    }

    private void initPager() {
        this.setPageTransformer(false, new VerticalPageTransformer());

        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public VerticalViewPager(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // Only this constructor stores the context field.
        this.context = context;
        initPager();
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Each axis is mapped in proportion to the other: on a 1000 x 2000 view, a touch at (250,
        // 1000) becomes (500, 500).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);
        return ev;
    }
}
