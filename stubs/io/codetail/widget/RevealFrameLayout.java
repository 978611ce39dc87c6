// Stand-in for CircularReveal's RevealFrameLayout (io.codetail.widget), which no registry here serves.
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children may be revealed with a circular animation. On the Android versions
 * this app runs on the platform draws that animation itself (ViewAnimationUtils), so this is a plain
 * FrameLayout.
 */
public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
