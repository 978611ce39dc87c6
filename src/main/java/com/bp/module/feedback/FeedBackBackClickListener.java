/*
 * Back-button listener; the debouncing base class drops a click that comes too soon after another,
 * and each accepted click makes the activity close its page.
 */
package com.bp.module.feedback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackBackClickListener extends DebouncingOnClickListener {
    final FeedBackActivity_ViewBinding binding;
    final FeedBackActivity activity;

    FeedBackBackClickListener(FeedBackActivity_ViewBinding binding, FeedBackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
