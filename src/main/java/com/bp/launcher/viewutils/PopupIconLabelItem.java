package com.bp.launcher.viewutils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.ActivityNavigator;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * One entry of an item's option popup: an icon above a short label. Its identifier tells the
 * option it stands for.
 */
public class PopupIconLabelItem extends AbstractItem<PopupIconLabelItem, PopupIconLabelItem.ViewHolder> {
    private final int labelRes;
    private final int iconRes;

    public PopupIconLabelItem(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    @Override
    public int getType() {
        return PopupIconLabelItem.class.getName().hashCode();
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        TextView view = new TextView(ctx);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(12);
        int padding = ActivityNavigator.dpToPx(6.0F);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        return view;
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
        view.setText(labelRes);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
