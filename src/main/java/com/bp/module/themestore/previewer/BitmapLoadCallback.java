/*
 * Bridges a callback-style bitmap load to an RxJava emitter. A successful load emits the bitmap
 * and then completes the stream. A failed load ends the stream with an error instead.
 */
package com.bp.module.themestore.previewer;

import android.graphics.Bitmap;

import com.bp.listener.BitmapLoadListener;
import com.bp.util.Logger;

class BitmapLoadCallback implements BitmapLoadListener {

    final BitmapLoadEmitter owner;
    final io.reactivex.ObservableEmitter<Bitmap> emitter;

    BitmapLoadCallback(BitmapLoadEmitter owner, io.reactivex.ObservableEmitter<Bitmap> emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        Logger.logDebug("load bg img bitmap success");
        // Exactly one value is emitted, followed at once by completion.
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    @Override
    public void onLoadFailed() {
        // Failure ends the stream through onError without emitting any value first.
        emitter.onError(new Exception("load bg img bitmap fail"));
    }
}
