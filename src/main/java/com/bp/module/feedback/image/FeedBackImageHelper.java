/*
 * Manages feedback images stored in the app's external cache as files named by a slot index.
 * compressImage decodes a picked image downscaled toward screen width, shrinks it with BitmapUtils
 * and saves it under its slot name. deleteImage and clearCachedImages remove slot files, and
 * loadImage shows a saved file without caching.
 */
package com.bp.module.feedback.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bp.util2.SizeFormatter;
import com.bp.util2.AppContext;
import com.bp.applist.ActivityNavigator;
import com.bp.util.BitmapUtils;
import com.bp.util.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.net.URI;

public class FeedBackImageHelper {

    public static void clearCachedImages() {

        // Covers indices 0, 1 and 2 only; a file saved under a higher index is left in place.
        for (int index = 0; index < 3; index++) {
            deleteImage(index);
        }
    }

    private static String buildImageName(int index) {
        // Index 1 gives image_1.jpg, and the same index always maps to the same file name.
        return "image_" + index + ".jpg";
    }

    public static void deleteImage(int index) {
        File file = new File(getCacheDirPath(), buildImageName(index));
        if (file.exists()) {
            file.delete();
        }
    }

    private static String getCacheDirPath() {
        return AppContext.getContext().getExternalCacheDir().getAbsolutePath();
    }

    public static File compressImage(Uri imageUri, int index) {
        // A null uri returns null; every other path returns the slot file, even when decoding or
        // saving threw and the exception was only printed.
        if (imageUri == null)
            return null;
        Bitmap source_bitmap = null;
        BitmapFactory.Options options;

        //目标文件
        File targetFile = new File(getCacheDirPath(), buildImageName(index));
        try {
            //第一次解析
            options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decoding fills options.outWidth and outHeight for the
            // sample-size calculation without building a full bitmap.
            options.inJustDecodeBounds = true;
            source_bitmap = BitmapUtils.decodeUri(AppContext.getContext(), imageUri, options);
            Logger.logDebug("source file path is =" + imageUri.getPath());
            Logger.logDebug("source bitmap size is =" + options.outWidth + "x" + options.outHeight);

            //文件处理
            if (imageUri.getScheme().contains("file")) {
                File file = new File(new URI(imageUri.toString()));
                Logger.logDebug("source file size is =" + SizeFormatter.format(file.length()));
            }

            //第二次解析
            options.inSampleSize = calculateInSampleSize(options, ActivityNavigator.getScreenWidth(AppContext.getContext()), ActivityNavigator.getScreenWidth(AppContext.getContext()));
            Logger.logDebug("source bitmap inSampleSize is =" + options.inSampleSize);
            // The second pass decodes real pixels, using the sample size just computed from the
            // screen width.
            options.inJustDecodeBounds = false;
            source_bitmap = BitmapUtils.decodeUri(AppContext.getContext(), imageUri, options);
            Bitmap target_bitmap = BitmapUtils.compressToSize(source_bitmap, 204800L);
            Logger.logDebug("target file bitmap compress size is =" + target_bitmap.getWidth() + "x" + target_bitmap.getHeight());

            // saveBitmap takes the file name and the directory, with a trailing separator, as
            // separate arguments.
            BitmapUtils.saveBitmap(target_bitmap, targetFile.getName(), targetFile.getParent() + File.separator);
            Logger.logDebug("target file path is =" + targetFile.getAbsolutePath());
            Logger.logDebug("target file size is =" + SizeFormatter.format(targetFile.length()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The decoded source bitmap is recycled on every path, success or failure.
                if (source_bitmap != null && !source_bitmap.isRecycled()) {
                    source_bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        return BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    public static void loadImage(File file, int reqWidth, ImageView imageView) {
        // Does nothing on a null file or view or on a non-positive width.
        if (file == null || reqWidth <= 0 || imageView == null) {
            return;
        }
        // Memory and disk caching are both off, so a slot file rewritten under the same name is
        // read from disk again rather than shown from cache; the size is reqWidth by reqWidth.
        Glide.with(AppContext.getContext()).load("file://" + file.getAbsolutePath()).override(reqWidth, reqWidth).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
