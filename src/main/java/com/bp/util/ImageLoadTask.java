/*
 * Runnable that loads a URL into a Bitmap through Glide's blocking submit().get() and reports to a
 * BitmapLoadListener. Because get() blocks, it has to run off the main thread.
 */
package com.bp.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bp.listener.BitmapLoadListener;
import com.bumptech.glide.Glide;

import java.util.concurrent.Future;

final class ImageLoadTask implements Runnable {
    final Context context;
    final String url;
    final BitmapLoadListener callback;
    
    ImageLoadTask(Context context, String url, BitmapLoadListener callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        Future<Bitmap> futureTarget = Glide.with(context).asBitmap().load(url).submit();
        try {
            Bitmap bitmap = futureTarget.get();
            // An exception thrown by onLoaded is also caught below, so the listener can receive
            // onLoadFailed after onLoaded.
            callback.onLoaded(bitmap);
        } catch (Exception e) {
            Logger.logException(e);
            callback.onLoadFailed();
        }
    }
}
