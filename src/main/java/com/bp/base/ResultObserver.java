package com.bp.base;

import app.mvp.MvpView;

import mvp.subscriber.HttpObserver;

/**
 * HttpObserver whose results arrive in onSuccess; errors reach the view through HttpObserver.
 */
public class ResultObserver<T> extends HttpObserver<T> {

    public ResultObserver(MvpView view) {
        super(view);
    }

    public ResultObserver(MvpView view, String loadingMessage) {
        super(view, loadingMessage);
    }

    @Override
    protected void handleResult(T result) {
        onSuccess(result);
    }

    protected void onSuccess(T result) {
    }
}
