package com.bp.request;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.a.g_2;
import com.bumptech.glide.e.b.b_2;

final class BitmapTarget extends g_2<Bitmap> {
    final ImageDownloader.ImageDownloadCallback callback;

    BitmapTarget(ImageDownloader.ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable b_2<? super Bitmap> transition) {
        callback.onImageDownload(resource);
    }
}
