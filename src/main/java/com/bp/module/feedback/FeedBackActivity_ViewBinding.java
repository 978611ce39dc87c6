/*
 * Connects FeedBackActivity to its layout. It looks up the title and feedback layout views into
 * the activity's fields and wires the back button to a debounced listener that calls
 * onViewClicked. unbind reverses all of this.
 */
package com.bp.module.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bp.module.feedback.widget.FeedbackLayout;

import live.wallpaper.t910000812.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View backButton;

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of another type; the string names the field in that
        // error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.feedback_layout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedback_layout'", FeedbackLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backButton = view;
        view.setOnClickListener(new FeedBackBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind returns here without touching anything.
        if (target == null) {
            return;
        }
        this.target = null;
        target.tvTitle = null;
        target.feedback_layout = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
