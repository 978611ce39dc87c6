package com.bp.module.themestore.presenter;

import f.b.p;
import f.b.q;

/**
 * Emits true and completes, so applying a theme from this package is always reported as a success.
 */
class ApplyEmitter implements q<Boolean> {

    final ThemeDetailPresenter presenter;

    ApplyEmitter(ThemeDetailPresenter themeDetailPresenter) {
        presenter = themeDetailPresenter;
    }

    @Override
    public void a(p<Boolean> emitter) throws Exception {

        emitter.onNext(true);
        emitter.onComplete();
    }
}
