/*
 * Wraps a recorded Picture together with its bounds, an optional view box and a path, and renders
 * the picture into a new bitmap on request.
 */
package com.bp.common.svgandroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

public class SvgPicture
{
    private Picture picture;
    private RectF bounds;
    private RectF viewBox = null;

    public int defaultWidth;
    public int defaultHeight;

    @SuppressWarnings("unused")
    public float viewportWidth;
    @SuppressWarnings("unused")
    public float viewportHeight;

    private Path path;

    SvgPicture(Picture picture, RectF bounds)
    {
        this.picture = picture;
        this.bounds = bounds;
    }

    void setViewBox(RectF viewBox)
    {
        this.viewBox = viewBox;
    }

    /**
     * A width or height of 0 falls back to defaultWidth or defaultHeight; the picture is drawn at
     * its recorded scale from the top-left corner, whatever size is asked for.
     */
    public Bitmap toBitmap(int width, int height)
    {
        if (width == 0)
            width = this.defaultWidth;
        if (height == 0)
            height = this.defaultHeight;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawPicture(picture);
        return b;
    }


    public void setPath(Path path)
    {
        this.path = path;
    }

}
