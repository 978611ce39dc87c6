/*
 * Loads an image URL as a Bitmap through Glide, bound to the given context, and delivers it to an
 * ImageDownloadCallback via BitmapTarget.
 */
package com.bp.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

public class ImageDownloader {
    public static void download(Context context, String url, final ImageDownloadCallback callback){
        Glide.with(context).asBitmap().load(url).into(new BitmapTarget(callback));
    }

    public interface ImageDownloadCallback{
        void onImageDownload(Bitmap bitmap);
    }
}
