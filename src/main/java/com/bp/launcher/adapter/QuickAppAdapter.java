/*
 * Shows a row of quick-launch app icons in a RecyclerView, each cell sized to itemWidth. setModels
 * replaces the list and refreshes it. Binding draws an app's icon, or hides the icon when the
 * model has no app. Each cell gets click and long-click listeners that report its position to
 * OnQuickAppListener. setItemWidth must be called before cells are created, because
 * onCreateViewHolder reads it for the layout width.
 */
package com.bp.launcher.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.QuicAppModle;
import com.bp.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class QuickAppAdapter extends RecyclerView.Adapter<QuickAppAdapter.AppIconViewHolder> {

    /**
     * Pixel width of each cell and the target size for bitmap icons. It stays 0 until setItemWidth
     * is called.
     */
    private int itemWidth;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public interface OnQuickAppListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    class AppIconViewHolder extends RecyclerView.ViewHolder {


        public ImageView icon;

        public AppIconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    private List<QuicAppModle> models = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull AppIconViewHolder holder, int position) {
        if (models.size() == 0) {
            return;
        }

        QuicAppModle model = models.get(position);
        // A model without an app gets a hidden icon, so a recycled cell does not show stale
        // artwork.
        if (model.app == null) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            Drawable drawable = model.app.getIcon();
            // Only BitmapDrawable icons go through BitmapUtils.scaleBitmap and are rewrapped.
            // Other drawables are shown as getIcon returns them.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                BitmapUtils.scaleBitmap(bitmap, itemWidth, itemWidth);
                drawable = new BitmapDrawable(bitmap);
            }
            holder.icon.setImageDrawable(drawable);
        }


        // The listeners capture the bound position, so cells must be rebound after the list
        // changes. setModels does this through notifyDataSetChanged.
        holder.itemView.setOnClickListener(new QuickAppClickListener(this, position));
        holder.itemView.setOnLongClickListener(new QuickAppLongClickListener(this, position));
    }

    @NonNull
    @Override
    public AppIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_quick, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = itemWidth;
        view.setLayoutParams(lp);
        return new AppIconViewHolder(view);
    }

    public void setModels(List<QuicAppModle> models) {
        // A null or empty list is ignored, and the current icons stay on screen.
        if (models == null || models.size() == 0) {
            return;
        }
        this.models.clear();
        this.models.addAll(models);
        this.notifyDataSetChanged();
    }

    /**
     * Package-visible so the click listeners built in onBindViewHolder can read it. It may be
     * null.
     */
    OnQuickAppListener listener;

    public void setListener(OnQuickAppListener listener) {
        this.listener = listener;
    }
}
