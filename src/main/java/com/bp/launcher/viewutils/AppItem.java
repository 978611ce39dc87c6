package com.bp.launcher.viewutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.launcher.model.App;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * A list or grid entry showing an icon with a label, for the app drawer, search and popups.
 * Sizes given with a Context are in dp. Icon gravity TOP puts the icon above the label, any other
 * value puts it to the left.
 */
public class AppItem extends AbstractItem<AppItem, AppItem.ViewHolder> {
    public Drawable icon;
    public String label;
    private int iconSize;
    private int iconPadding;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int textColor = 0xFFFFFFFF;
    private float textSize = 14;
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.START;
    private int iconGravity = Gravity.START;
    private boolean showLabel = true;
    private boolean showBackground;
    private boolean shadow = true;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public AppItem(App app) {
        this.icon = app.getIcon();
        this.label = app.getLabel();
    }

    public AppItem(long identifier, String label, Drawable icon) {
        withIdentifier(identifier);
        this.label = label;
        this.icon = icon;
    }

    public void setIconSize(Context context, int dp) {
        iconSize = toPx(context, dp);
    }

    public void setIconPadding(Context context, int dp) {
        iconPadding = toPx(context, dp);
    }

    public void setPadding(Context context, int dp) {
        setIconPadding(context, dp);
    }

    public void setItemPadding(Context context, int dp) {
        setIconPadding(context, dp);
    }

    public void setItemHeight(Context context, int dp) {
        height = toPx(context, dp);
    }

    /**
     * Height in pixels.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setLabelSize(Context context, int sp) {
        textSize = sp;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setContentGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextGravity(int gravity) {
        this.iconGravity = gravity;
    }

    public void setLabelGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setIconGravity(int gravity) {
        this.iconGravity = gravity;
    }

    public void setShowLabel(boolean show) {
        showLabel = show;
    }

    public void setLabelVisible(boolean show) {
        showLabel = show;
    }

    public void setShowBackground(boolean show) {
        showBackground = show;
    }

    public void setShadowEnabled(boolean enabled) {
        shadow = enabled;
    }

    /**
     * Entries draw no divider of their own; callers turn it off.
     */
    public void setShowDivider(boolean show) {
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    private static int toPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getType() {
        return AppItem.class.getName().hashCode();
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return new TextView(ctx);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);
        TextView view = (TextView) holder.itemView;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setText(showLabel ? label : null);
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        view.setGravity(gravity);
        view.setMaxLines(1);
        view.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        view.setCompoundDrawablePadding(iconPadding);
        view.setShadowLayer(shadow ? 3 : 0, 0, 0, 0x80000000);
        view.setBackgroundColor(showBackground ? 0x33000000 : 0);
        if (icon != null) {
            Drawable drawable = icon.getConstantState() == null ? icon : icon.getConstantState().newDrawable().mutate();
            int size = iconSize > 0 ? iconSize : drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, size, size);
            if (iconGravity == Gravity.TOP) {
                view.setCompoundDrawables(null, drawable, null, null);
            } else {
                view.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
        // Without listeners of its own, the item keeps those its adapter attached.
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
