/*
 * Binds a list of recent App entries to rows inflated from item_search_app, each showing the app's
 * label and icon. The list is held by reference. Every bound row gets an AppClickListener that
 * carries its App.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.launcher.model.App;

import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * 最近使用应用列表适配器
 */
public class RvReceentAppAdapter extends RecyclerView.Adapter<RvReceentAppAdapter.RecentAppViewHolder> {

    List<App> apps;

    public RvReceentAppAdapter(List<App> apps) {
        this.apps = apps;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentAppViewHolder holder, final int position) {
        // The App object itself goes to the click listener, so a tap refers to the app bound to
        // the row rather than to a position that may shift.
        App app = apps.get(position);
        holder.label.setText(app._label);
        holder.icon.setImageDrawable(app.getIcon());
        holder.itemView.setOnClickListener(new AppClickListener(this, app));
    }

    @Override
    public int getItemCount() {
        // apps must be non-null, because a null list throws here.
        return apps.size();
    }

    @NonNull
    @Override
    public RecentAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_app, parent, false);
        return new RecentAppViewHolder(view);
    }


    class RecentAppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView label;

        public RecentAppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            label = itemView.findViewById(R.id.tv_app_label);
        }
    }
}
