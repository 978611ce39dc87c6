package com.bp.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.LifecycleBinder;
import app.mvp.MvpView;

import butterknife.ButterKnife;

import com.bp.common.act.BaseActivity;
import com.bp.util.ToastUtils;
import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.AutoDisposeConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the MVP screens: sets the layout, binds its views through the screen's _ViewBinding,
 * creates the presenter, registers the screen's @Subscribe methods on the default EventBus and
 * shows the presenter's loading and error states.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity implements MvpView {
    protected P presenter;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // A screen without @Subscribe methods receives no events.
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void closePage() {
        finish();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleBinder.bindToLifecycle(this);
    }

    @Override
    public void showError(ApiException e) {
        hideLoading();
        if (e != null && e.getErrorMessage() != null) {
            ToastUtils.showText(e.getErrorMessage());
        }
    }

    @Override
    public void showData(Object data) {
    }

    @Override
    public void showMessage(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
