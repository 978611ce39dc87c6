package com.bp.common.svgandroid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads an SVG document of filled paths (the icon mask files) into a picture: the svg size and
 * viewBox, and each path's data and fill colour (black if not given, nothing for "none").
 */
public class SvgDecoder {

    public static SvgPicture decode(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        Picture picture = new Picture();
        Canvas canvas = null;
        RectF viewBox = null;
        int width = 0;
        int height = 0;
        Path lastPath = null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("svg".equals(parser.getName())) {
                viewBox = parseViewBox(parser.getAttributeValue(null, "viewBox"));
                width = (int) parseLength(parser.getAttributeValue(null, "width"), viewBox == null ? 0 : viewBox.width());
                height = (int) parseLength(parser.getAttributeValue(null, "height"), viewBox == null ? 0 : viewBox.height());
                canvas = picture.beginRecording(width, height);
                if (viewBox != null && viewBox.width() > 0 && viewBox.height() > 0) {
                    canvas.scale(width / viewBox.width(), height / viewBox.height());
                    canvas.translate(-viewBox.left, -viewBox.top);
                }
            } else if ("path".equals(parser.getName()) && canvas != null) {
                String data = parser.getAttributeValue(null, "d");
                String fill = parser.getAttributeValue(null, "fill");
                if (data == null || "none".equals(fill)) {
                    continue;
                }
                Path path = new Path();
                SvgPathParser.parse(data, path);
                paint.setColor(fill == null ? Color.BLACK : parseFill(fill));
                canvas.drawPath(path, paint);
                lastPath = path;
            }
        }
        if (canvas == null) {
            throw new IllegalArgumentException("no svg element");
        }
        picture.endRecording();
        SvgPicture result = new SvgPicture(picture, new RectF(0, 0, width, height));
        result.setViewBox(viewBox);
        result.setPath(lastPath);
        result.defaultWidth = width;
        result.defaultHeight = height;
        return result;
    }

    private static int parseFill(String fill) {
        String value = fill.trim();
        if (value.matches("#[0-9a-fA-F]{3}")) {
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2)
                    + value.charAt(3) + value.charAt(3);
        } else if (value.startsWith("rgb(") && value.endsWith(")")) {
            String[] parts = value.substring(4, value.length() - 1).split(",");
            int[] channels = new int[3];
            for (int i = 0; i < 3; i++) {
                String part = parts[i].trim();
                float channel = part.endsWith("%")
                        ? Float.parseFloat(part.substring(0, part.length() - 1)) * 2.55f
                        : Float.parseFloat(part);
                channels[i] = Math.max(0, Math.min(255, Math.round(channel)));
            }
            return Color.rgb(channels[0], channels[1], channels[2]);
        }
        return Color.parseColor(value);
    }

    private static RectF parseViewBox(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("[\\s,]+");
        if (parts.length != 4) {
            return null;
        }
        float x = Float.parseFloat(parts[0]);
        float y = Float.parseFloat(parts[1]);
        return new RectF(x, y, x + Float.parseFloat(parts[2]), y + Float.parseFloat(parts[3]));
    }

    /**
     * A length such as "48", "48px" or "48.5"; a missing or relative one takes the fallback.
     */
    private static float parseLength(String value, float fallback) {
        if (value == null || value.endsWith("%")) {
            return fallback;
        }
        try {
            return Float.parseFloat(value.replaceAll("[a-z]+$", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
