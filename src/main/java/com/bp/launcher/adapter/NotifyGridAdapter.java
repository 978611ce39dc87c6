/*
 * Shows notification resources in a fixed-size grid. Each cell loads a saved local preview file if
 * there is one and otherwise the remote guide image, marks wallpapers of type 1 with a type icon,
 * and sends clicks to a listener built from this adapter and the item. Cell size comes from
 * setItemSize and the ad badge from the constructor flag, and both are applied when a holder is
 * created.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.model.NotifyResModel;
import com.bp.model.WallpaperModel;
import com.bp.util.ImageLoadUtils;
import com.bp.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class NotifyGridAdapter extends RecyclerView.Adapter<NotifyGridAdapter.GridViewHolder> {

    private List<NotifyResModel> items = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;
    /**
     * Fixed for the adapter's lifetime and read in each holder's constructor to hide the ad badge.
     */
    private boolean showAdBadge;

    public NotifyGridAdapter(boolean showAdBadge) {
        this.showAdBadge = showAdBadge;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NotifyResModel res);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_gride, parent, false);
        GridViewHolder holder = new GridViewHolder(view);
        // setItemSize must be called before the RecyclerView creates holders, because holders
        // already built keep the size they were created with.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    public void setItemSize(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        NotifyResModel res =items.get(position);
        // A null entry skips the whole bind, so the recycled holder keeps the image and click
        // listener from its last bind.
        if (res == null) return;
        if (res instanceof WallpaperModel) {
            // Only WallpaperModel entries change the type icon, which is shown for wallpaperType
            // 1.
            if (((WallpaperModel) res).wallpaperType == 1) {
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }
        }
        // A failure while resolving or loading the image is logged and swallowed, so the click
        // listener below is still attached.
        try {
            File file = res.getLocalFile();
            if (file != null && file.exists()) {
                Glide.with(BpApplication.getApplication()).load("file://"+file.getAbsolutePath()).into(holder.preview);
            } else {
                ImageLoadUtils.loadAppImage(holder.preview, res.getGuidePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new NotifyGridClickListener(this, res));
    }

    public void setItems(List<NotifyResModel> ads) {
        if (ads == null) {
            return;
        }
        // Copies the given models into the adapter's own list, so later changes to the caller's
        // list don't reach it. A null list is ignored.
        items.clear();
        items.addAll(ads);
        notifyDataSetChanged();
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView typeIcon;
        public RoundImageView preview;
        public ImageView adBadge;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_preview);
            adBadge = itemView.findViewById(R.id.iv_ad);
            typeIcon = itemView.findViewById(R.id.iv_wallpaper_type);
            if (!showAdBadge) {
                adBadge.setVisibility(View.GONE);
            }
        }
    }


}
