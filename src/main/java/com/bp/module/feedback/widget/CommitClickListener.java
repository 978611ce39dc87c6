/*
 * Runs the form's submit checks in a fixed order: contact text and method, then description or
 * picture, then email format. The first failure shows a toast and stops. On success it refills the
 * layout's single FeedBackInfo from the form fields and the filled slots, and saves the contact
 * for next time. All its state lives on the FeedbackLayout it was built with.
 */
package com.bp.module.feedback.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.core.util.PatternsCompat;

import com.bp.event.EventMessage;
import com.bp.util.EventTracker;
import com.bp.util.ToastUtils;

import live.wallpaper.t910000812.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Validates the form and posts it as an EventMessage; nothing is sent over the network from here.
 */
class CommitClickListener implements View.OnClickListener {
    final FeedbackLayout layout;

    CommitClickListener(FeedbackLayout lay) {
        this.layout = lay;
    }

    public void onClick(View v) {
        // Only the commit button is handled; FeedbackLayout.bindViews attaches this listener to
        // it.
        if (v.getId() == R.id.btn_commit) {
            EventTracker.trackEvent("LWP_MainPage", "Help_Sumit_Click", null, 0L);
            String mInfo = this.layout.connectEdit.getText().toString().trim();

            // contactMethod stays -1 until the spinner reports a selection, so an unselected
            // method fails the same way as empty contact text.
            if (TextUtils.isEmpty(mInfo) || this.layout.contactMethod == -1) {
                ToastUtils.showStringRes(R.string.hint_input_contact);
                return;
            }

            String content = this.layout.desEdit.getText().toString().trim();
            boolean needImages = this.layout.hasAnyImage();

            // Text and pictures are alternatives: an empty description passes as long as at least
            // one slot holds an image.
            if (TextUtils.isEmpty(content) && !needImages) {
                ToastUtils.showStringRes(R.string.hint_input_empty);
                return;
            }

            // Only method index 0 is validated as an email address; any other index accepts any
            // non-empty text.
            if (this.layout.contactMethod == 0
                    && !PatternsCompat.EMAIL_ADDRESS.matcher(mInfo).matches()) {
                ToastUtils.showStringRes(R.string.hint_input_valid_email);
                return;
            }

            // The same FeedBackInfo object is reused across submissions, so reset clears values
            // from the previous send before refilling.
            this.layout.feedbackInfo.reset();
            this.layout.feedbackInfo.contact_method = this.layout.contactMethod;
            this.layout.feedbackInfo.contact_info = mInfo;

            if (!TextUtils.isEmpty(content)) {
                this.layout.feedbackInfo.feed_content = content;
            }

            // Each slot is copied on its own, so pic1..pic3 follow slot position rather than pick
            // order; an empty middle slot leaves pic2 unset.
            if (needImages) {
                if (this.layout.addView0.hasImage()) {
                    this.layout.feedbackInfo.pic1 = this.layout.addView0.imageFile;
                }

                if (this.layout.addView1.hasImage()) {
                    this.layout.feedbackInfo.pic2 = this.layout.addView1.imageFile;
                }

                if (this.layout.addView2.hasImage()) {
                    this.layout.feedbackInfo.pic3 = this.layout.addView2.imageFile;
                }
            }

            // Saved before posting, under the keys FeedbackLayout reads at startup, so the next
            // form comes up pre-filled.
            this.layout.saveContactInfo(mInfo);
            EventBus.getDefault().post(new EventMessage(this.layout.feedbackInfo));
        }
    }
}
