/*
 * Shows one image per APPCommModel, loaded from its midPrePath into a FIT_XY ImageView. There is a
 * single view type. Tap and long-press handlers are attached only if a listener is present at bind
 * time, and each handler carries the bound model.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.APPCommModel;
import com.bp.util.ImageLoadUtils;

import java.util.List;

import live.wallpaper.t910000812.R;

public class AppCommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<APPCommModel> models;
    private Context context;
    ItemListener listener;

    @Override
    public int getItemCount() {
        // A null model list is treated as empty, so no rows are requested.
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        APPCommModel item = models.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder holder2 = (ImageViewHolder) holder;
            ImageView imageView = holder2.image;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image is cleared first so a recycled holder does not show the previous row's
            // picture while the new one loads.
            imageView.setImageBitmap(null);
            Log.i("HomeActivity", "load larimage");
            ImageLoadUtils.loadAppImage(holder2.image, item.midPrePath);
            // The listener is checked at bind time; if it is set later, rows already bound keep
            // their previous handlers until they are rebound.
            if (listener != null) {
                holder2.itemView.setOnClickListener(new AppCommClickListener(this, item));
                holder2.itemView.setOnLongClickListener(new AppCommLongClickListener(this, item));
            }


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every viewType inflates the same layout and produces an ImageViewHolder.
        switch (viewType) {
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appcomm, parent, false);
                return new ImageViewHolder(itemView);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_iv_large);
        }
    }

    /**
     * Callback that receives the tapped view and its model for clicks and long clicks.
     */
    public interface ItemListener {
        void onItemClick(View view, APPCommModel model);
        void onItemLongClick(View v, APPCommModel model);
    }

}
