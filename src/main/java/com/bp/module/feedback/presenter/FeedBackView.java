/*
 * Screen side of the feedback flow, told when an upload succeeds.
 */
package com.bp.module.feedback.presenter;

import app.mvp.MvpView;

public interface FeedBackView extends MvpView {

    void onFeedbackSuccess();

}
