/*
 * RecyclerView adapter that shows each sticker of one pack as an image in the detail grid. Each
 * image's URI comes from StickerPackStorage.getStickerUri, built from the pack identifier and the
 * sticker's file name. A tap is routed through an AdapterItemClickListener built with the adapter
 * and the row position.
 */
package com.bp.emoji;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.StickerPack;
import com.facebook.drawee.view.SimpleDraweeView;

import live.wallpaper.t910000812.R;

public class EmojiDetailAdapter extends RecyclerView.Adapter<EmojiDetailAdapter.StickerViewHolder> {
    private StickerPack stickerPack;

    public EmojiDetailAdapter(StickerPack pack) {
        stickerPack = pack;
    }

    @Override
    public int getItemCount() {
        // A null pack gives zero items, so onBindViewHolder is never reached with a null pack.
        return stickerPack == null ? 0 : stickerPack.stickers.size();
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    @NonNull
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_emoji_pre_list, parent, false);
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final StickerViewHolder holder, final int position) {
        // Position indexes the pack's stickers list directly, in list order.
        Uri emojiUri = StickerPackStorage.getStickerUri(stickerPack.identifier, stickerPack.stickers.get(position).imageFileName);
        holder.stickerImage.setImageURI(emojiUri);
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this,position));
    }


    class StickerViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView stickerImage;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root must itself be a SimpleDraweeView, or this cast throws.
            stickerImage = (SimpleDraweeView) itemView;
        }
    }


}
