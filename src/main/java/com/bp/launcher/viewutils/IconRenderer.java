package com.bp.launcher.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bp.launcher.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon of a folder: a rounded square holding the icons of its first four apps in a 2x2 grid.
 */
public class IconRenderer extends Drawable {
    private final Item folder;
    private final float size;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Drawable> icons = new ArrayList<>();

    public IconRenderer(Context context, Item folder, int iconSizeDp) {
        this.folder = folder;
        this.size = iconSizeDp * context.getResources().getDisplayMetrics().density;
        background.setColor(0x66FFFFFF);
        render();
    }

    /**
     * Reads the folder's apps again and redraws.
     */
    public void render() {
        icons.clear();
        List<Item> items = folder.getGroupItems();
        for (int i = 0; items != null && i < items.size() && icons.size() < 4; i++) {
            Drawable icon = items.get(i).getIcon();
            if (icon != null) {
                icons.add(icon);
            }
        }
        invalidateSelf();
    }

    /**
     * Redraws after the folder was opened or changed.
     */
    public void refresh() {
        render();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float width = getBounds().width() > 0 ? getBounds().width() : size;
        float radius = width / 5f;
        canvas.drawRoundRect(new RectF(0, 0, width, width), radius, radius, background);
        float padding = width / 10f;
        float cell = (width - padding * 3) / 2f;
        for (int i = 0; i < icons.size(); i++) {
            int left = (int) (padding + (i % 2) * (cell + padding));
            int top = (int) (padding + (i / 2) * (cell + padding));
            Drawable icon = icons.get(i);
            icon.setBounds(left, top, (int) (left + cell), (int) (top + cell));
            icon.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) size;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) size;
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
