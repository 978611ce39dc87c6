/*
 * Receives a downloaded bitmap and stores it as the first recommendation bitmap on the owner of
 * the given RecommendCallback.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.request.ImageDownloader;

class RecommendImageCallback implements ImageDownloader.ImageDownloadCallback {
    final RecommendCallback callback;

    RecommendImageCallback(RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public void onImageDownload(Bitmap bitmap) {
        this.callback.owner.recommBitmapFirst = bitmap;
    }
}
