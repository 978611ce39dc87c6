/*
 * Lazily built singleton that supplies theme details around one shared image cache. For the app's
 * own package it zips a local and a remote image list, keeps the remote one when it has entries,
 * and attaches the result to the ThemeBean held by the cache. Any other package is fetched through
 * ThemeRequests. The cache field is package-private so that NetImgEmitter can read the remote list
 * from it.
 */
package com.bp.module.themestore.presenter;

import androidx.annotation.NonNull;

import mvp.subscriber.HttpObserver;

import com.bp.api.ThemeRequests;
import com.bp.util2.AppContext;
import com.bp.model.ThemeBean;
import com.bp.model.ThemeImgMode;
import com.bp.resource.ResManager;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class ThemeRepository {

    private static ThemeRepository instance;

    ResManager<ThemeImgMode> imgCache;

    private ThemeRepository() {
        initCache();
    }

    private void initCache() {

        imgCache = new ResManager<>();
        imgCache.setSource(2, null);
    }

    /**
     * Emits the cached local list, or fails with an error when that list is null or empty. Because
     * this feeds Observable.zip, the error ends the whole detail stream and the observer receives
     * no theme.
     */
    private Observable<List<ThemeImgMode>> loadLocal() {

        return Observable.create(new ObservableOnSubscribe<List<ThemeImgMode>>() {

            @Override
            public void subscribe(ObservableEmitter<List<ThemeImgMode>> emitter) throws Exception {

                List<ThemeImgMode> data = imgCache.loadLocalList();

                if (data != null && !data.isEmpty()) {
                    Logger.logDebug("load from local");
                    emitter.onNext(data);
                } else {
                    emitter.onError(new Exception("local data is null"));
                }
            }
        });
    }

    private Observable<List<ThemeImgMode>> loadNet() {

        return Observable.create(new NetImgEmitter(this));
    }

    @NonNull
    private BiFunction<List<ThemeImgMode>, List<ThemeImgMode>, List<ThemeImgMode>> mergeSources() {
        return (local, net) -> {

            Logger.logDebug("load data mergeData");

            List<ThemeImgMode> result = local;

            if (net != null && !net.isEmpty()) {
                result = net;

                if (imgCache.hasChanged(local, net)) {
                    imgCache.removeFailed(net);
                }
            }

            return result;
        };
    }

    /**
     * A second null check inside the class lock means concurrent first callers build only one
     * instance.
     */
    public static ThemeRepository getInstance() {

        if (instance == null) {
            synchronized (ThemeRepository.class) {
                if (instance == null) {
                    instance = new ThemeRepository();
                }
            }
        }

        return instance;
    }

    public void loadThemeDetail(String packageName, final HttpObserver<ThemeBean> observer) {

        if (isThisOwn(packageName)) {
            Observable<List<ThemeImgMode>> localSource = loadLocal();
            Observable<List<ThemeImgMode>> netSource = loadNet();
            // The stream returned here is dropped, so this error printer never runs.
            netSource.doOnError((io.reactivex.functions.Consumer<Throwable>) throwable -> {
                throwable.printStackTrace();
            });
            Observable.zip(localSource, netSource, mergeSources())
                    .map(dataList -> {

                        // Expects the cache's provider extra to be a ThemeBean. Its package name
                        // is overwritten with the running app's, and its image list is replaced by
                        // the merged list.
                        ThemeBean data = (ThemeBean) imgCache.getProviderExtra();
                        data.pkgName = AppContext.getContext().getPackageName();
                        data.localImgList = dataList;

                        return data;
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        observer.onComplete();
                    }).as(observer.bindLifecycle()).subscribe(observer);

        } else {
            ThemeRequests.loadThemeDetail(packageName, observer);
        }
    }

    private boolean isThisOwn(String packageName) {

        return ObjectUtil.isOwnPackage(packageName);
    }
}
