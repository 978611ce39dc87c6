package com.bp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.LifecycleBinder;
import app.mvp.MvpView;

import butterknife.ButterKnife;

import com.bp.common.act.BaseFragment;
import com.bp.util.ToastUtils;
import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.AutoDisposeConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Fragment twin of BaseMvpActivity: inflates the layout, binds its views, creates the presenter,
 * registers @Subscribe methods and shows the presenter's loading and error states.
 */
public abstract class BaseMvpFragment<P> extends BaseFragment implements MvpView {
    protected P presenter;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // A fragment without @Subscribe methods receives no events.
        }
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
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
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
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
