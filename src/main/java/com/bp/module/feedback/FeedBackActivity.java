/*
 * Feedback screen that shows the form and forwards each FeedBackInfo posted on the event bus to
 * the presenter for upload. On success it shows a toast and closes itself one second later.
 * FeedBackActivity_ViewBinding fills the view fields. The form's cached images are cleared both
 * before the delayed close and in onDestroy.
 */
package com.bp.module.feedback;

import android.widget.TextView;

import com.bp.base.BaseMvpActivity;
import com.bp.event.EventMessage;
import com.bp.model.FeedBackInfo;
import com.bp.module.feedback.presenter.FeedBackPresenter;
import com.bp.module.feedback.presenter.FeedBackView;
import com.bp.module.feedback.widget.FeedbackLayout;
import com.bp.util.ToastUtils;

import live.wallpaper.t910000812.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenter> implements FeedBackView {

    TextView tvTitle;
    FeedbackLayout feedback_layout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.feedback);
    }

    @Override
    public void onFeedbackSuccess() {
        // Closing is posted on the layout with a 1000 ms delay, so the page stays open for one
        // second after the toast.
        ToastUtils.showStringRes(R.string.feedback_success);
        /*延时关闭页面*/
        feedback_layout.postDelayed(new FeedBackCloseRunnable(this), 1000);


    }

    public void onViewClicked() {
        closePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feedback_layout.clearAllImages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(EventMessage event) {
        // Runs on the main thread; events whose data is not a FeedBackInfo are ignored.
        if (event != null) {
            Object data = event.data;
            if (data instanceof FeedBackInfo) {
                /*提交反馈*/
                presenter.submitFeedback((FeedBackInfo) data);
            }
        }
    }
}
