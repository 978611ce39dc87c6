/*
 * Draws a square icon centred horizontally with an optional one-line label under it, and provides
 * a chained builder that fills the view from an Item and attaches the matching click listener. The
 * setters only store fields: onMeasure derives the size from icon size, label height, target width
 * and padding, and onDraw recomputes the icon's top offset on every frame, which getDrawIconTop
 * then reports. Configure the view through the builder before it is first measured, since none of
 * these setters requests a new layout or redraw.
 */
package com.welrovan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bp.applist.ActivityNavigator;
import com.bp.applist.AppIcons;
import com.bp.applist.DragDropHelper;
import com.bp.applist.DragView;
import com.bp.applist.SettingsManager;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.FolderPopupCallback;
import com.bp.launcher.viewutils.IconRenderer;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

/**
 * A view that draws an icon with an optional label below it.
 */
public class AppItemView extends View implements Drawable.Callback {

    /**
     * Stays null until set; onDraw skips icon drawing while it is null.
     */
    private Drawable icon = null;

    /**
     * Side of the square icon in pixels; withIconSize converts from dp, setIconSize takes pixels
     * directly.
     */
    private float iconSize;
    private float textSize;
    /**
     * Top edge of the icon, rewritten by every onDraw; holds 0 until the first draw.
     */
    private float drawIconTop;
    /**
     * Space reserved below the icon for the label, 14dp from the constructor; measure and draw
     * count it only while showLabel is true.
     */
    private float labelHeight;
    private Paint paint;
    private String label;
    /**
     * Scratch rectangles reused by onDraw for text measurement, so drawing allocates no Rect per
     * frame.
     */
    private Rect labelBounds;
    private Rect ellipsisBounds;
    private boolean showLabel;
    private boolean selected;
    /**
     * Added twice, top and bottom, to the measured height.
     */
    private int targetHeightPadding;
    /**
     * Measured width in pixels; 0 means fall back to the icon size.
     */
    private int targetWidth;

    public AppItemView(Context context) {
        this(context, null);
    }

    /**
     * Same left offset onDraw translates to, so callers can line up with the drawn icon.
     */
    public float getDrawIconLeft() {
        return (getWidth() - this.iconSize) / 2.0f;
    }

    /**
     * Value from the most recent onDraw, so it is 0 before the view has drawn.
     */
    public float getDrawIconTop() {
        return this.drawIconTop;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public float getIconSize() {
        return this.iconSize;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean getShowLabel() {
        return this.showLabel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres icon plus label as one block: for height 100, iconSize 48 and labelHeight 14
        // this gives (100-48-14)/2 = 19, so the icon spans 19 to 67.
        this.drawIconTop = (((float) getHeight()) - this.iconSize - (this.showLabel ? this.labelHeight : 0.0f)) / 2.0f;
        if (this.label != null && this.showLabel) {
            this.paint.getTextBounds(this.label, 0, this.label.length(), this.labelBounds);
            // Keeps 8px clear on each side; labels wider than what remains are shortened.
            int globalPadding = 8 * 2;
            int availWidth = (getWidth() - globalPadding);
            if (this.labelBounds.width() > availWidth) {
                // Estimates how many characters to drop by measuring label plus ellipsis, taking
                // the integer width per character and dividing the overflow by it. Example: width
                // 96 gives availWidth 80; a 10-character label whose ellipsised form is 130px wide
                // gives charWidth 130/11 = 11 and (130-80)/11 = 4, leaving 6 characters plus the
                // ellipsis.
                String longLabel = this.label + "\u2026";
                this.paint.getTextBounds(longLabel, 0, longLabel.length(), this.ellipsisBounds);
                float charWidth = this.ellipsisBounds.width() / longLabel.length();
                int numIncompleteChars = (int) ((((float) this.ellipsisBounds.width()) - (((float) availWidth))) / charWidth);
                // If the drop count exceeds the label length, substring throws, the catch prints
                // the trace and no label is drawn in this frame.
                try {
                    String truncLabel = this.label.substring(0, this.label.length() - numIncompleteChars) + "\u2026";
                    // Truncated text starts at the left padding instead of being centred; its
                    // baseline is height minus drawIconTop, 81 in the example above, so the icon
                    // bottom at 67 plus the 14px label height lands on it.
                    canvas.drawText(truncLabel, (float) (globalPadding / 2), ((float) getHeight()) - this.drawIconTop, this.paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Labels that fit are centred horizontally on the same baseline.
                canvas.drawText(this.label, (((float) getWidth()) - ((float) this.labelBounds.width())) / 2.0f, ((float) getHeight()) - this.drawIconTop, this.paint);
            }
        }
        // The label is drawn first, so the icon paints over it where they overlap.
        if (this.icon != null) {
            canvas.save();
            // Translating lets the drawable use bounds at the origin; save and restore keep the
            // shift from leaking into later drawing.
            canvas.translate((((float) getWidth()) - this.iconSize) / 2.0f, this.drawIconTop);
            this.icon.setBounds(0, 0, (int) this.iconSize, (int) this.iconSize);
            this.icon.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored; the size comes only from the fields, so the parent
        // cannot shrink this view.
        float totalHeight = this.iconSize + (this.showLabel ? this.labelHeight : 0.0f);
        // Width is targetWidth when set, otherwise the icon size rounded up.
        int w = (int) Math.ceil((double) (this.targetWidth != 0 ? this.targetWidth : this.iconSize));
        // The float height is cast to int before ceil, so it truncates; iconSize 48, labelHeight
        // 14 and padding 4 give 62 + 2dp + 8.
        int h = (int) Math.ceil((int) totalHeight) + ActivityNavigator.dpToPx(2.0f) + (this.targetHeightPadding * 2);
        setMeasuredDimension(w, h);
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paint flag 1 is anti-aliasing; colour -1 is opaque white, and the 12sp text size is
        // applied here before any builder call.
        this.paint = new Paint(1);
        this.labelBounds = new Rect();
        this.ellipsisBounds = new Rect();
        // Labels are shown unless withShowLabel(false) is called.
        this.showLabel = true;
        this.textSize = ActivityNavigator.spToPx(12.0f);
        this.labelHeight = ActivityNavigator.dpToPx(14.0f);
        this.paint.setTextSize(this.textSize);
        this.paint.setColor(-1);
    }

    public void setIcon(Drawable iconDrawable) {
        this.icon = iconDrawable;
    }

    public void setIconSize(float iconSize2) {
        this.iconSize = iconSize2;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public void setTargetedHeightPadding(int pixel) {
        this.targetHeightPadding = pixel;
    }

    public void setTargetedWidth(int targetWidth2) {
        this.targetWidth = targetWidth2;
    }

    public void setTextSize(float textSize2) {
        this.textSize = textSize2;
    }

    /**
     * Creates the view up front and mutates it in place; each with method returns the same builder
     * so calls chain, and build returns that single instance, so one builder yields one view.
     */
    public static class ItemViewBuilder {
        AppItemView itemView;

        public ItemViewBuilder(Context context) {
            itemView = new AppItemView(context);
        }

        public AppItemView build() {
            return itemView;
        }

        /**
         * withItem and withItemAlt differ only in which listener they attach.
         */
        public ItemViewBuilder withItem(Item entry) {
            itemView.setLabel(entry.getLabel());
            itemView.setIcon(entry.getIcon());
            itemView.setOnClickListener(new ItemMenuClickListener(this, entry));
            return this;
        }

        public ItemViewBuilder withItemAlt(Item entry) {
            itemView.setLabel(entry.getLabel());
            itemView.setIcon(entry.getIcon());
            itemView.setOnClickListener(new ItemAltClickListener(this, entry));
            return this;
        }

        /**
         * The icon has to be an IconRenderer here, because ItemClickListener casts the view's icon
         * to that type after the folder opens.
         */
        public ItemViewBuilder withFolderItem(Context context, FolderPopupCallback viewUtil, Item item) {
            itemView.setLabel(item.getLabel());
            itemView.setIcon(new IconRenderer(context, item, AppEnvironment.getAppSettings().getIconSize()));
            Logger.logDebug("folder item setGroupItem:" + item.getLocationInfo());
            itemView.setOnClickListener(new ItemClickListener(this, item, viewUtil));
            return this;
        }

        /**
         * Writes the paint directly, replacing the white default.
         */
        public ItemViewBuilder withPaintColor(int color) {
            itemView.paint.setColor(color);
            return this;
        }

        public ItemViewBuilder withTextSize(int textSize) {
            itemView.setTextSize(textSize);
            return this;
        }

        public ItemViewBuilder withSelected(boolean selected) {
            itemView.selected = selected;
            return this;
        }

        /**
         * Each listed action value sets a label, an icon and its own click listener; any other
         * value leaves the view as it was.
         */
        public ItemViewBuilder withSpecialItem(Item item) {
            switch (item._actionValue) {
                case 2:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_phone));
                    itemView.setIcon(AppIcons.loadIconFile("_6.png"));
                    itemView.setOnClickListener(new DialClickListener(this));
                    break;
                case 3:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_ms));
                    itemView.setIcon(AppIcons.loadIconFile("_5.png"));
                    itemView.setOnClickListener(new SmsClickListener(this));
                    break;
                case 5:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_setting));
                    itemView.setIcon(AppIcons.loadIconFile("_7.png"));
                    itemView.setOnClickListener(new SettingsClickListener(this));
                    break;
                case 4:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_camera));
                    itemView.setIcon(AppIcons.loadIconFile("_11.png"));
                    itemView.setOnClickListener(new CameraIntentListener(this));
                    break;
                case 8:
                    // Unlike the other cases, the label comes from the item itself.
                    itemView.setLabel(item.getLabel());
                    // Without an icon style pack the built-in drawable is used; otherwise the
                    // pack's file is loaded, and case 7 follows the same rule.
                    if (TextUtils.isEmpty(SettingsManager.getInstance().getIconStylePack())) {
                        itemView.setIcon(ContextCompat.getDrawable(AppEnvironment.getContext(), R.drawable.ic_apps_white_48dp));
                    } else {
                        itemView.setIcon(AppIcons.loadIconFile("_app.png"));
                    }
                    itemView.setOnClickListener(new AppItemClickListener(this));
                    break;
                case 7:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_store));
                    if (TextUtils.isEmpty(SettingsManager.getInstance().getIconStylePack())) {
                        itemView.setIcon(ContextCompat.getDrawable(AppEnvironment.getContext(), R.drawable.ic_theme_36dp));
                    } else {
                        itemView.setIcon(AppIcons.loadIconFile("_theme.png"));
                    }
                    itemView.setOnClickListener(new ThemeClickListener(this));
                    break;

                case 6:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_game));
                    itemView.setIcon(AppIcons.loadIconFile("_41.png"));
                    itemView.setOnClickListener(new GameClickListener(this));
                    break;
                case 11:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_boost));
                    itemView.setIcon(ContextCompat.getDrawable(AppEnvironment.getContext(), R.drawable.icon_boost));
                    itemView.setOnClickListener(new BoostClickListener(this));
                    break;
                case 13:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_junk));
                    itemView.setIcon(ContextCompat.getDrawable(AppEnvironment.getContext(), R.drawable.icon_junk_clean));
                    itemView.setOnClickListener(new JunkCleanClickListener(this));
                    break;
                case 9:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_luckybox));
                    itemView.setIcon(ContextCompat.getDrawable(AppEnvironment.getContext(), R.drawable.icon_luckybox));
                    itemView.setOnClickListener(new LuckyBoxClickListener(this));
                    break;
                case 10:
                    itemView.setLabel(itemView.getContext().getResources().getString(R.string.widget_emoji));
                    itemView.setIcon(ContextCompat.getDrawable(AppEnvironment.getContext(), R.drawable.icon_emoji));
                    itemView.setOnClickListener(new EmojiClickListener(this));
                    break;
                case 12:
                    // This case uses a literal label rather than a string resource.
                    itemView.setLabel("wallpapers");
                    itemView.setIcon(AppIcons.getDefaultIcon(itemView.getContext()));
                    itemView.setOnClickListener(new WallpaperClickListener(this));
                    break;

            }
            return this;
        }

        /**
         * Long-press behaviour comes entirely from DragDropHelper, which receives the item, drag
         * view and callback as passed.
         */
        public ItemViewBuilder withLongClick(Item item, DragView view, FolderPopupCallback viewUtil) {
            itemView.setOnLongClickListener(DragDropHelper.createLongClickListener(item, view, viewUtil));
            return this;
        }

        /**
         * Takes dp and stores pixels.
         */
        public ItemViewBuilder withIconSize(int sizeDp) {
            itemView.setIconSize(ActivityNavigator.dpToPx((float) sizeDp));
            return this;
        }

        /**
         * Changes both the measured height and whether onDraw reserves space for the label and
         * draws it.
         */
        public ItemViewBuilder withShowLabel(boolean value) {
            itemView.showLabel = value;
            return this;
        }
    }
}
