/*
 * Loads images from a url into an ImageView with Glide, choosing the placeholder, error image and
 * cache options per call. The lazily created singleton holds no state of its own. Each
 * displayImage call passes its own Context to Glide.with, not the one given at construction.
 */
package com.bp.h.image;

import android.content.Context;
import android.widget.ImageView;

import com.bp.util2.AppContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageLoader {

    private static ImageLoader instance;

    /**
     * Creates the instance on the first call, using AppContext's context.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(AppContext.getContext());
        }
        return instance;
    }

    private void init(Context context) {
    }

    private ImageLoader(Context context) {
        init(context);
    }

    public void displayImage(Context context,
                             String url,
                             ImageView imageView,
                             boolean cacheable) {

        // When cacheable is false, only Glide's memory cache is skipped; the disk cache keeps its
        // default strategy.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(!cacheable);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same load, but also sets defaultResource on the options and passes widthHeightSize to both error
     * and fallback.
     */
    public void displayImage(Context context,
                             String url,
                             ImageView imageView,
                             int defaultResource,
                             int widthHeightSize,
                             boolean cacheable) {

        // Glide reads the int given to error and fallback as a drawable resource id. The fallback
        // shows for a null url, the error image after a failed load, and the placeholder while the
        // load runs.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResource)
                .skipMemoryCache(!cacheable)
                .error(widthHeightSize)
                .fallback(widthHeightSize);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);

    }

    /**
     * Builds options from DiskCacheStrategy.RESOURCE only. The cacheable flag is not taken here.
     */
    public void displayImage(Context context, ImageView imageView, String url) {
        // RESOURCE stores the decoded, transformed image on disk rather than the original data;
        // the memory cache stays on.
        RequestOptions iconOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(iconOptions)
                .into(imageView);
    }

    public void displayImage(Context context, ImageView imageView, String url, int defaultResource) {
        RequestOptions iconOptions = new RequestOptions()
                .placeholder(defaultResource)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(iconOptions)
                .into(imageView);
    }

    /**
     * Both this and clearMemory are empty and leave Glide's caches untouched.
     */
    public void trimMemory() {
    }

    public void clearMemory() {
    }
}
