/*
 * Displays a list of image files as icons, one ImageView per file, each loaded with Glide.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

import live.wallpaper.t910000812.R;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder>{

    List<File> files;

    public IconAdapter(List<File> files) {
        // Keeps the caller's list reference, which the adapter reads directly on every count and
        // bind.
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        // Both Glide caches are skipped, so each bind decodes the file from disk again and a file
        // rewritten at the same path shows its current content.
        Glide.with(BpApplication.getApplication()).load(files.get(position)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_iv, parent,false);
        return new IconViewHolder(view);
    }

    class IconViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon_item);
        }
    }
}
