/*
 * Glide target that forwards a ready bitmap to an ImageDownloader callback; no other Glide event
 * reaches the callback.
 */
package com.bp.request;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class BitmapTarget extends SimpleTarget<Bitmap> {
    /**
     * Must be non-null, since onResourceReady calls it without a check.
     */
    final ImageDownloader.ImageDownloadCallback callback;

    BitmapTarget(ImageDownloader.ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        callback.onImageDownload(resource);
    }
}
