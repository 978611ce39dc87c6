package com.bp.h.image;

import android.content.Context;
import android.widget.ImageView;

import com.bp.util2.AppContext;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e.h_2;
import com.bumptech.glide.load.engine.s;

/**
 * Process-wide single instance. It is created on the first getInstance call, using the application
 * context from AppContext rather than any caller's context.
 */
public final class ImageLoader {

    private static ImageLoader instance;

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

    /**
     * Loads url into imageView for the given context. Each call builds new options from the
     * cacheable flag, so no settings carry over from earlier calls.
     */
    public void displayImage(Context context,
                             String url,
                             ImageView imageView,
                             boolean cacheable) {

        h_2 options = new h_2()
                .a(cacheable);
        c_2.b(context)
                .a(url)
                .a(options)
                .a(imageView);
    }

    /**
     * Same load, but also sets defaultResource on the options and passes widthHeightSize to both a
     * and b.
     */
    public void displayImage(Context context,
                             String url,
                             ImageView imageView,
                             int defaultResource,
                             int widthHeightSize,
                             boolean cacheable) {

        h_2 options = new h_2()
                .c(defaultResource)
                .a(cacheable)
                .a(widthHeightSize)
                .b(widthHeightSize);
        c_2.b(context)
                .a(url)
                .a(options)
                .a(imageView);

    }

    /**
     * Builds options from s.d only. The cacheable flag is not taken here.
     */
    public void displayImage(Context context, ImageView imageView, String url) {
        h_2 iconOptions = new h_2()
                .a(s.d);
        c_2.b(context)
                .a(url)
                .a(iconOptions)
                .a(imageView);
    }

    public void displayImage(Context context, ImageView imageView, String url, int defaultResource) {
        h_2 iconOptions = new h_2()
                .c(defaultResource)
                .a(s.d);
        c_2.b(context)
                .a(url)
                .a(iconOptions)
                .a(imageView);
    }

    public void trimMemory() {
    }

    public void clearMemory() {
    }
}
