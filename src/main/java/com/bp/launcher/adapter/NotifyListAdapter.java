/*
 * Shows notification resources as a list of rounded previews, where each row's root view is the
 * image itself. Binding uses a saved local file when one exists and otherwise loads the remote
 * guide image through the list-style loader. It then attaches a click listener built from this
 * adapter and the item.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.model.NotifyResModel;
import com.bp.util.ImageLoadUtils;
import com.bp.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class NotifyListAdapter extends RecyclerView.Adapter<NotifyListAdapter.ListViewHolder> {

    private List<NotifyResModel> items = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemSize(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        // Stored so callers can read the width back through getItemWidth. Row sizing comes from
        // the item layout.
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_list, parent, false);
        ListViewHolder holder = new ListViewHolder(view);
        return holder;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NotifyResModel resModel);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        // Returns early if a bind arrives while the list is empty.
        if (items.size() == 0) return;
        NotifyResModel res = items.get(position);
        File file = res.getLocalFile();
        if (file != null && file.exists()) {
            Glide.with(BpApplication.getApplication()).load("file://"+file.getAbsolutePath()).into(holder.preview);
        } else {
            ImageLoadUtils.loadAppListImage(holder.preview, res.getGuidePath());
        }
        holder.itemView.setOnClickListener(new NotifyListClickListener(this, res));
    }

    public void setItems(List<NotifyResModel> ads) {
        if (ads == null) {
            return;
        }
        // Replaces the contents with a copy of the given models and redraws all rows. Null is
        // ignored and leaves the current items.
        items.clear();
        items.addAll(ads);
        notifyDataSetChanged();
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView preview;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root is the RoundImageView, so this cast holds only while
            // item_notify_list keeps that root.
            preview = (RoundImageView) itemView;
        }
    }


}
