package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the engine's GL surface over the centred wallpaper preview; the main screen pads it to the
 * preview's width and shows or hides it with the live preview.
 */
public class SufaceContainer extends FrameLayout {

    public SufaceContainer(Context context) {
        super(context);
    }

    public SufaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SufaceContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
