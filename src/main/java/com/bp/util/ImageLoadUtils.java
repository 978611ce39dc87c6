/*
 * Thin wrappers that load an image URL into an ImageView, either through the ImageLoader singleton
 * or directly through Glide. Each wrapper picks the placeholder and caching for its use.
 */
package com.bp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bp.BpApplication;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bp.h.image.ImageLoader;

import live.wallpaper.t910000812.R;

public class ImageLoadUtils {



    /**
     * 加载首页私人定制app列表图片
     */
    public static void loadAppListImage(ImageView imageView, String url){
        // The same drawable serves as both the loading image and the failure image.
        ImageLoader.getInstance().displayImage(BpApplication.getApplication(), url, imageView, R.drawable.bpic_default_app_list, R.drawable.bpic_default_app_list, true);
    }

    public static void loadGlideImage(ImageView v, String url) {
        // Bound to the application context, so the request is not cancelled when the view's screen
        // goes away. Only the transformed resource is cached on disk.
        com.bumptech.glide.Glide.with(BpApplication.getApplication())
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.bpic_default_app_list)
                .into(v);
    }


    /**
     * 默认加载图片
     */
    public static void loadAppImage(ImageView imageView, String url){
        ImageLoader.getInstance().displayImage(BpApplication.getApplication(), url, imageView, R.drawable.default_app_bg, R.drawable.default_app_bg, true);
    }
    //图片没有预览图
    public static void  loadImageNoPlaceholder(ImageView imageView, String url){
        ImageLoader.getInstance().displayImage(BpApplication.getApplication(), url, imageView, true);

    }

    /**
     * Exceptions thrown while starting the load are printed and ignored.
     */
    public static void loadImageWithContext(Context context, ImageView imageView, String url){
        try {
            ImageLoader.getInstance().displayImage(context,  imageView,url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResizedImage(Context context, ImageView imageView, String url, int width) {
        if (imageView == null){
            return;
        }
        try {
            // width is passed through to ImageLoader unchanged, and failures while starting the
            // load are printed and ignored.
            ImageLoader.getInstance().displayImage(context, imageView, url, width);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 圆角 */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radius) {
        // Crops to fill the view first, then rounds the corners by radius pixels. The same
        // drawable is shown while loading and on error.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.bpic_default_app_list)
                .error(R.drawable.bpic_default_app_list)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCorners(radius));

        // Uses the caller's context, so Glide ties the request to that context's lifecycle.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


}
