package com.bp.base;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mvp.subscriber.HttpObserver;

/**
 * Runs a Retrofit observable on the io scheduler and delivers its result on the main thread.
 */
public class BaseRequest {

    public static <T> void execute(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Like execute, and the subscription ends with the observer's view when it has one.
     */
    public static <T> void subscribe(Observable<T> observable, HttpObserver<T> observer) {
        AutoDisposeConverter<T> converter = observer.bindLifecycle();
        if (converter == null) {
            execute(observable, observer);
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(converter)
                .subscribe(observer);
    }
}
