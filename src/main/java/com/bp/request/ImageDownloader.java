package com.bp.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.c_2;

public class ImageDownloader {
    public static void load(Context context, String url, final ImageDownloadCallback callback){
        c_2.b(context).a().a(url).a(new BitmapTarget(callback));
    }

    public interface ImageDownloadCallback{
        void onImageDownload(Bitmap bitmap);
    }
}
