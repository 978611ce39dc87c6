/*
 * Lists ResMode resources, each cell showing a large preview image and a title. Cell width is half
 * of the parent's width after subtracting a margin, computed when a holder is created. Binding
 * loads the preview through ImageLoadUtils. Click and long-click listeners are attached only when
 * an OnResItemListener was set before binding. The list given to the constructor is kept by
 * reference, so callers change it and then notify the adapter.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.ActivityNavigator;
import com.bp.model.ResMode;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.widget.RoundImageView;

import java.util.List;

import live.wallpaper.t910000812.R;

public class RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    class ResViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView title;

        public ResViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.res_iv_image);
            title = view.findViewById(R.id.res_title);
        }
    }

    private Context context;
    private List<ResMode> resModes;

    public RVAdapter(Context context, List<ResMode> modelList) {
        this.context = context;
        resModes = modelList;
    }


    /**
     * Returns the ResMode at the position as an Object. An out-of-range position throws from the
     * list.
     */
    public Object getItem(int position) {
        return resModes.get(position);
    }


    @Override
    public int getItemCount() {
        return resModes.size();
    }

    /**
     * 初始化布局item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_res_list_new, parent, false);

        RecyclerView.ViewHolder resViewHolder = new ResViewHolder(view);
        ViewGroup.LayoutParams layoutParams = resViewHolder.itemView.getLayoutParams();
        Logger.logInfo("wallpaper divider : pw : " + parent.getWidth());
        layoutParams.width = calcItemWidth(parent.getWidth(), 7);
        Logger.logInfo("wallpaper divider : w : " + layoutParams.width);
        resViewHolder.itemView.setLayoutParams(layoutParams);
        return resViewHolder;
    }

    /**
     * 设置item显示的内容
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResMode resMode = resModes.get(position);
        if (holder instanceof ResViewHolder) {
            ResViewHolder resHolder = (ResViewHolder) holder;
            Logger.logInfo("item width : position = " + position + "  width = " + resHolder.itemView.getWidth());
            resHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clearing the bitmap first keeps a recycled cell from showing the previous item's
            // preview while the new one loads.
            resHolder.image.setImageBitmap(null);
            ImageLoadUtils.loadAppImage(resHolder.image, resMode.previewPathLarge);
            resHolder.title.setText(resMode.title);

            // Without a listener, no click handlers are attached here.
            if (listener != null) {
                resHolder.itemView.setOnClickListener(new ResModeClickListener(this, resMode));
                resHolder.itemView.setOnLongClickListener(new ResModeLongClickListener(this, resMode));
            }
        }
    }


    OnResItemListener listener;

    public void setListener(OnResItemListener listener) {
        this.listener = listener;
    }


    public interface OnResItemListener {
        public void onItemClick(View v, ResMode mode);

        public void onItemLongClick(View v, ResMode mode);
    }


    /**
     * Subtracts dpToPx(count) from the parent width and halves the rest using integer division.
     * With dpToPx(7) returning 21, a 1080-pixel parent gives (1080 - 21) / 2 = 529.
     */
    private int calcItemWidth(int widthPixel, int count) {
        return (widthPixel - ActivityNavigator.dpToPx(count)) / 2;
    }
}
