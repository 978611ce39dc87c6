/*
 * Small working replacement for SmartRefreshLayout 2.x (com.scwang.smart.refresh): the published
 * artifacts need the old Android support library, which is not served. Only what the app uses.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/** A text header that says what releasing will do. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    static final String[] TEXTS = {"", "Pull down to refresh", "Release to refresh", "Refreshing..."};

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        setText(TEXTS[state]);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }
}
