package com.bp.listener;

import android.graphics.Bitmap;

/**
 * Result of loading one image as a Bitmap; it may arrive on a worker thread.
 */
public interface BitmapLoadListener {
    void onLoaded(Bitmap bitmap);

    void onLoadFailed();
}
