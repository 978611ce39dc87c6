package com.bp.module.themestore.previewer;

import android.graphics.Bitmap;

import com.bp.listener.BitmapLoadListener;
import com.bp.util.Logger;

class BitmapLoadCallback implements BitmapLoadListener {

    final BitmapLoadEmitter owner;
    final f.b.p<Bitmap> emitter;

    BitmapLoadCallback(BitmapLoadEmitter owner, f.b.p<Bitmap> emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Emits one bitmap and then completes; a failure emits only an error.
        Logger.logDebug("load bg img bitmap success");
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    @Override
    public void onFailed() {
        emitter.onError(new Exception("load bg img bitmap fail"));
    }
}
