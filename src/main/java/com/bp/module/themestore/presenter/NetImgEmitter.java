/*
 * Emits the remote image list read from the repository's shared cache. When the cache returns null
 * or an empty list it emits an empty list instead, so the merge step in ThemeRepository always
 * receives a non-null list from this side.
 */
package com.bp.module.themestore.presenter;

import com.bp.model.ThemeImgMode;
import com.bp.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

class NetImgEmitter implements ObservableOnSubscribe<List<ThemeImgMode>> {

    final ThemeRepository repository;

    NetImgEmitter(ThemeRepository themeRepository) {
        repository = themeRepository;
    }

    @Override
    public void subscribe(ObservableEmitter<List<ThemeImgMode>> emitter) throws Exception {

        List<ThemeImgMode> data = repository.imgCache.loadRemoteList();

        if (data != null && !data.isEmpty()) {
            Logger.logDebug("load from net");
            emitter.onNext(data);
        } else {
            emitter.onNext(new ArrayList<ThemeImgMode>());
        }
    }
}
