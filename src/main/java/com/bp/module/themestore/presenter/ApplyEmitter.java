/*
 * Source for the apply stream: on subscription it emits a single true and completes, which
 * ApplyObserver turns into the success callback.
 */
package com.bp.module.themestore.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ApplyEmitter implements ObservableOnSubscribe<Boolean> {

    final ThemeDetailPresenter presenter;

    ApplyEmitter(ThemeDetailPresenter themeDetailPresenter) {
        presenter = themeDetailPresenter;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

        emitter.onNext(true);
        emitter.onComplete();
    }
}
