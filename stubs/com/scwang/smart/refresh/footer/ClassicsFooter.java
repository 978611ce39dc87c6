/*
 * Small working replacement for SmartRefreshLayout 2.x (com.scwang.smart.refresh): the published
 * artifacts need the old Android support library, which is not served. Only what the app uses.
 */
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/** A text footer that says what releasing will do, with a round marker of the drawable size. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    static final String[] TEXTS = {"", "Pull up to load more", "Release to load more", "Loading..."};
    private final GradientDrawable marker = new GradientDrawable();

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        marker.setShape(GradientDrawable.OVAL);
        marker.setColor(0xFF888888);
    }

    /** Sets the marker's size in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        marker.setBounds(0, 0, px, px);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        setText(TEXTS[state]);
        setCompoundDrawables(state == 3 ? marker : null, null, null, null);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }
}
