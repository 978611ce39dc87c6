/*
 * Produces launcher icon bitmaps: an app icon is rendered to a bitmap, scaled to the back-layer
 * size, clipped by the alpha of the bitmap from BpApplication.loadWallpaperBitmap, and stacked
 * with optional back and fore layers. createIconDrawable chooses the path, and both composing
 * methods share scaleBitmap and applyIconMask. The other methods decode bitmaps from SVG files and
 * from app assets.
 */
package com.bp.applist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bp.BpApplication;
import com.bp.common.svgandroid.SvgDecoder;
import com.bp.util.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    /**
     * DST_IN keeps what is already on the canvas and multiplies its alpha by the alpha of the
     * bitmap drawn next, which turns that bitmap into a mask.
     */
    private static final Xfermode
            dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * The two factors are independent, so aspect ratio is not kept: 96x64 to 48x48 uses 0.5 and
     * 0.75. A null origin gives null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix m = new Matrix();
        m.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, m, false);
    }

    public static Drawable createIconDrawable(Bitmap iconBackBmp, Bitmap iconForeBmp, Drawable icon) {

        // With no back layer the icon is returned unchanged; a back layer alone is masked, and
        // back plus fore are composed.
        if (iconBackBmp == null) {
            Logger.logInfo("icon name = " + SettingsManager.getInstance().getIconStylePack());
            return icon;
        }

        if (iconForeBmp == null) {
            return new BitmapDrawable(maskBitmapWithDrawable(iconBackBmp, icon));
        }

        return new BitmapDrawable(composeIconLayers(iconBackBmp, iconForeBmp, icon));
    }

    public static Bitmap maskBitmapWithDrawable(Bitmap bg, Drawable iconDrawable) {

        Bitmap iconBitmap = ActivityNavigator.drawableToBitmap(iconDrawable);

        int w = bg.getWidth();
        int h = bg.getHeight();
        // A square of side w/√2 has diagonal w, so it fits in a circle of diameter w; w = 144
        // gives 101.82, truncated to 101.
        int iw = (int) (((double) w) / Math.sqrt(2));

        Bitmap scaledBmp = scaleBitmap(iconBitmap, w, h);

        // The mask is requested as w x w, so the masked icon is square even if the back layer is
        // not.
        Bitmap maskedIconBitmap = applyIconMask(scaledBmp, BpApplication.loadWallpaperBitmap(w, w), w);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        if (maskedIconBitmap == null) {

            // Without a mask the iw-square icon is centred: w = h = 144 and iw = 101 give dx = dy
            // = 21.5; the translation is undone so the back layer lands at the origin.
            float dx = (w - iw) / 2f;
            float dy = (h - iw) / 2f;

            canvas.translate(dx, dy);

            canvas.drawBitmap(scaleBitmap(iconBitmap, iw, iw), new Matrix(), new Paint());

            canvas.translate(-dx, -dy);
            canvas.drawBitmap(bg, new Matrix(), new Paint());
        } else {


            canvas.drawBitmap(maskedIconBitmap, new Matrix(), new Paint());
            // In both branches the back layer is drawn after the icon, so its opaque pixels cover
            // it.
            canvas.drawBitmap(bg, new Matrix(), new Paint());
        }
        return output;
    }

    public static Bitmap composeIconLayers(Bitmap iconBackBmp, Bitmap iconForeBmp, Drawable icon) {

        Bitmap iconBitmap = ActivityNavigator.drawableToBitmap(icon);

        int w = iconBackBmp.getWidth();
        int h = iconBackBmp.getHeight();

        Bitmap scaledBmp = scaleBitmap(iconBitmap, w, h);

        Bitmap maskedIconBitmap = applyIconMask(scaledBmp, BpApplication.loadWallpaperBitmap(w, w), w);

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // With no mask nothing is drawn and a transparent w x h bitmap is returned; otherwise the
        // order is back, masked icon, fore.
        if (maskedIconBitmap != null) {
            canvas.drawBitmap(iconBackBmp, new Matrix(), new Paint());
            canvas.drawBitmap(maskedIconBitmap, new Matrix(), new Paint());
            canvas.drawBitmap(iconForeBmp, new Matrix(), new Paint());
        }

        return output;
    }

    /*
     * Loads the SVG file at the given path and renders it to a w x h bitmap; returns null on failure
     */
    public static Bitmap loadSvgBitmap(String assets, int w, int h) {

        Bitmap bmp = null;
        InputStream iputStream = null;
        try {
            // The argument is opened as a file path, not through AssetManager; any exception from
            // opening, decoding or rendering is logged and leaves bmp null.
            iputStream = new FileInputStream(assets);
            bmp = SvgDecoder.decode(iputStream).toBitmap(w, h);
        } catch (Exception e) {
            Logger.logError(e.toString());
            e.printStackTrace();
        } finally {
            if (iputStream != null) {
                try {
                    iputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bmp;
    }

    /**
     * Inside an iconSize square, result alpha is icon alpha times mask alpha; returns null when
     * the mask is null, and icon must be non-null.
     */
    public static Bitmap applyIconMask(Bitmap icon, Bitmap svgbitmap, int iconSize) {

        if (svgbitmap == null) {
            Logger.logInfo("svgbitmap == null !!!");
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        int w = icon.getWidth();
        int h = icon.getHeight();

        Logger.logInfo("icon size::w = " + w);
        Logger.logInfo("icon size::h = " + h);

        // center the icon on the mask

        final int deltaWidth = iconSize - w;
        final int deltaHeight = iconSize - h;
        // Half the size difference centres the icon: a 144 icon in a 144 square gives 0, and a
        // larger icon gets a negative offset and is cropped.
        float dx = deltaWidth / 2.0f;
        float dy = deltaHeight / 2.0f;

        Logger.logInfo("icon size::dx = " + dx + "  dy = " + dy);

        Paint paint = new Paint();
        canvas.translate(dx, dy);
        canvas.drawBitmap(icon, new Matrix(), paint);

        paint.setXfermode(dstInXfermode);
        // Undoing the centring aligns the mask with the canvas origin before it is drawn with
        // DST_IN.
        canvas.translate(-dx, -dy);
        canvas.drawBitmap(svgbitmap, new Matrix(), paint);

        return bmp;
    }

    /**
     * Opens the path through AssetManager; returns null if it can't be opened or read, and
     * BitmapFactory gives null for data it cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {

        Bitmap bmp = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            bmp = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bmp;
    }
}
