/*
 * Lists wallpaper categories, each cell showing a name and a circular logo loaded through
 * ImageLoadUtils. Clicks and long presses on a cell's container go to an OnWallpaperTypeListener
 * with the WallpaperType, provided one was set before binding. Only the last cell reveals a blank
 * placeholder view.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.WallpaperType;
import com.bp.util.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import live.wallpaper.t910000812.R;

public class WallpaperTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    class WallpaperTypeViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        CircleImageView logo;
        LinearLayout container;
        View placeholder;

        public WallpaperTypeViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_wallpaper_type);
            logo = view.findViewById(R.id.iv_wallpaper_type_logo);
            container = view.findViewById(R.id.rl_wallpapertype_item);
            placeholder = view.findViewById(R.id.blank_placeholder);
        }
    }

    private Context context;
    /**
     * Held by reference, so getItemCount follows the caller's list. It must not be null.
     */
    private ArrayList<WallpaperType> types;

    public WallpaperTabAdapter(Context context, ArrayList<WallpaperType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperType wallpaperType = types.get(position);

        if (holder instanceof WallpaperTypeViewHolder) {
            WallpaperTypeViewHolder wallpaperTypeViewHolder = (WallpaperTypeViewHolder) holder;
            wallpaperTypeViewHolder.name.setText(wallpaperType.name);

            // The placeholder is hidden on every bind and shown again only for the last position,
            // so a recycled holder that once held the last item does not keep it visible. With 5
            // types, only position 4 shows it.
            wallpaperTypeViewHolder.placeholder.setVisibility(View.GONE);

            // types.get(position) is the same entry as wallpaperType.
            ImageLoadUtils.loadAppImage(wallpaperTypeViewHolder.logo, types.get(position).icon);

            if (listener != null) {
                wallpaperTypeViewHolder.container.setOnClickListener(new WallpaperTypeClickListener(this, wallpaperType));
                wallpaperTypeViewHolder.container.setOnLongClickListener(new WallpaperTypeLongClickListener(this, wallpaperType));
            }

            if (position == getItemCount() - 1) {
                wallpaperTypeViewHolder.placeholder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_type, parent, false);
        return new WallpaperTypeViewHolder(view);
    }


    OnWallpaperTypeListener listener;

    public void setListener(OnWallpaperTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses one view type.
        return 0;
    }


    public interface OnWallpaperTypeListener {
        void onItemClick(View v, WallpaperType wallpaperType);

        void onItemLongClick(View v, WallpaperType wallpaperType);
    }


}
