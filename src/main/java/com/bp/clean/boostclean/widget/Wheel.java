/*
 * Lays its children out on a circle around the view's centre, using a radius and angle step fixed
 * at the first layout pass. On every layout, updateGeometry recomputes the centre from the current
 * size. It derives radius and angleStep only while firstLayout is still true. onLayout then places
 * each child, and clears that flag at the end.
 */
package com.bp.clean.boostclean.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class Wheel extends RelativeLayout {
    private PointF center;
    private float radius;
    private double angleStep;
    private boolean firstLayout = true;

    public Wheel(Context context) {
        this(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The centre uses integer division, so a width of 301 gives a centre x of 150.
     */
    private void updateGeometry() {
        this.center = new PointF();
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;

        // Radius and step come from the children's sizes at the first pass only; later passes move
        // the centre but keep them.
        if (firstLayout) {
            int maxChildWidth = 0, maxChildHeight = 0;
            for (int i=0; i<getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getWidth() > maxChildWidth) maxChildWidth = child.getWidth();
                if (child.getHeight() > maxChildHeight) maxChildHeight = child.getHeight();
            }
            // The radius is the largest that keeps the widest and tallest child inside both axes.
            radius = Math.min(center.x - maxChildWidth / 2, center.y - maxChildHeight / 2);
            // With no children the step is infinite, but then no child is positioned.
            angleStep = 2*Math.PI / getChildCount();
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        updateGeometry();

        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit at half the radius, clockwise from the top. With 4 children the step is
            // π/2, so child 1 sits 1.5·π/2 = 135° round.
            int left = (int) (center.x + radius * Math.sin(i * angleStep * 1.5) / 2 - child.getWidth() / 2);
            int top = (int) (center.y - radius * Math.cos(i * angleStep * 1.5) / 2 - child.getHeight() / 2);
            int right = (int) (center.x + radius * Math.sin(i * angleStep * 1.5) / 2 + child.getWidth() / 2);
            int bottom = (int) (center.y - radius * Math.cos(i * angleStep * 1.5) / 2 + child.getHeight() / 2);
            child.layout(left, top, right, bottom);
        }

        firstLayout = false;
    }
}
