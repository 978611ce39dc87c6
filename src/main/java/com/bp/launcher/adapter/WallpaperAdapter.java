/*
 * Shows wallpaper previews in a RecyclerView with two binding modes. In edit mode, each cell shows
 * a check box that is checked only when its position equals selectIndex. Live wallpapers (type 1)
 * load a GIF preview, and clicks go to check listeners. Otherwise each cell loads the large
 * preview and marks live wallpapers with an icon. When a listener is set, it reports clicks and
 * long presses with the WallpaperModel. Image size comes from itemWidth when a holder is created.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.WallpaperModel;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    class WallpaperViewHolder extends RecyclerView.ViewHolder {

        ImageView wallpaperImage;
        ImageView liveIcon;
        ImageView hotIcon;

        CheckBox checkBox;


        public WallpaperViewHolder(View view) {
            super(view);
            wallpaperImage = view.findViewById(R.id.iv_home_wallpaper);
            liveIcon = view.findViewById(R.id.iv_live);
            hotIcon = view.findViewById(R.id.iv_hot);
            checkBox = view.findViewById(R.id.cb_wallpaper);
        }
    }

    private Context context;
    private List<WallpaperModel> wallpapers;
    private int itemWidth;
    /**
     * Selects which branch onBindViewHolder takes. After it changes, items must be rebound for
     * cells to switch mode.
     */
    private boolean editMode;

    public WallpaperAdapter(Context context, List<WallpaperModel> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    /**
     * Returns the model as an Object, so callers cast it, as getItemViewType does.
     */
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        WallpaperModel wallpaper = (WallpaperModel) getItem(position);
        // Every position returns the same view type, so all cells share one holder kind.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false);
        RecyclerView.ViewHolder holder = new WallpaperViewHolder(view);
        ViewGroup.LayoutParams lp = ((WallpaperViewHolder) holder).wallpaperImage.getLayoutParams();
        // Height is derived from width by a fixed ratio, so every preview keeps the same
        // proportions. An itemWidth of 200 gives 200 / 0.5767543859649124 ≈ 346.8, which truncates
        // to 346.
        int h = (int) (itemWidth / 0.5767543859649124);
        Logger.logInfo("wallpaper itemWidth = " + itemWidth + " height = " + h);
        lp.width = itemWidth;
        lp.height = h;
        ((WallpaperViewHolder) holder).wallpaperImage.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperModel model = wallpapers.get(position);

        if (holder instanceof WallpaperViewHolder) {
            WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
            wallpaperHolder.wallpaperImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clearing the image and hiding the live icon resets a recycled cell before the
            // mode-specific branch fills it in.
            wallpaperHolder.wallpaperImage.setImageBitmap(null);
            wallpaperHolder.liveIcon.setVisibility(View.GONE);
            if (editMode) {
                if (model.wallpaperType == 1) {
                    wallpaperHolder.liveIcon.setVisibility(View.VISIBLE);
                    // Live wallpapers load previewGif using the adapter's context. Static ones use
                    // larPrePath.
                    ImageLoadUtils.loadImageWithContext(context, wallpaperHolder.wallpaperImage, model.previewGif);
                } else {
                    ImageLoadUtils.loadAppImage(wallpaperHolder.wallpaperImage, model.larPrePath);
                    wallpaperHolder.liveIcon.setVisibility(View.GONE);
                }
                wallpaperHolder.checkBox.setVisibility(View.VISIBLE);
                // The check box ignores taps itself, and the whole cell's click listener handles
                // selection instead.
                wallpaperHolder.checkBox.setClickable(false);
                Logger.logInfo("position = " + position);
                // The check state is set from selectIndex on every bind, so a recycled cell does
                // not keep a neighbour's checkmark.
                if (position == selectIndex) {
                    Logger.logInfo("position = " + position + "  selectIndex = " + selectIndex);
                    wallpaperHolder.checkBox.setChecked(true);
                } else {
                    Logger.logInfo("position = " + position + "  selectIndex = " + selectIndex);
                    wallpaperHolder.checkBox.setChecked(false);
                }

                wallpaperHolder.itemView.setOnClickListener(new WallpaperCheckClickListener(this, wallpaperHolder, position));

                // The change listener is attached after setChecked, so restoring the state above
                // does not pass through the listener created here.
                wallpaperHolder.checkBox.setOnCheckedChangeListener(new WallpaperCheckedChangeListener(this, wallpaperHolder));
            } else {
                ImageLoadUtils.loadAppImage(wallpaperHolder.wallpaperImage, model.larPrePath);
                if (model.wallpaperType == 1) {
                    wallpaperHolder.liveIcon.setVisibility(View.VISIBLE);
                } else {
                    wallpaperHolder.liveIcon.setVisibility(View.GONE);
                }
                // Outside edit mode, click handlers are attached only when a listener exists.
                if (listener != null) {
                    wallpaperHolder.itemView.setOnClickListener(new WallpaperClickListener(this, model));
                    wallpaperHolder.itemView.setOnLongClickListener(new WallpaperLongClickListener(this, model));
                }
            }
        }
    }


    OnWallpaperItemListener listener;


    public interface OnWallpaperItemListener {
        void onItemClick(View v, WallpaperModel wallpaper);

        void onItemLongClick(View v, WallpaperModel model);
    }


    ArrayList<CheckBox> checkBoxes;

    /**
     * Position of the checked cell, compared on each edit-mode bind. Its default of 0 makes the
     * first cell checked until it is changed.
     */
    int selectIndex;


}
