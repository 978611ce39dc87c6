/*
 * Debounced click listener for the back icon; each accepted click is forwarded to the activity's
 * onViewClicked.
 */
package com.bp.module.themestore;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreAppClickListener extends DebouncingOnClickListener {
    final MoreAppActivity_ViewBinding binding;
    final MoreAppActivity activity;

    MoreAppClickListener(MoreAppActivity_ViewBinding binding, MoreAppActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base class calls this from its onClick, so rapid repeat taps are dropped
     * before they get here.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
