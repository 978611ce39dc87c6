/*
 * Shows emoji images loaded from each EmojiType's resourcePath, with R.drawable.emoji_default
 * passed as the default image. Taps report the row position captured at bind time through
 * EmojiClickListener. The listener is checked at bind time, so it must be set before rows are
 * bound for them to respond.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.EmojiType;
import com.bp.util.ImageLoadUtils;

import java.util.List;

import live.wallpaper.t910000812.R;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    private List<EmojiType> emojis;
    OnEmojiClickListener listener;
    private Context context;

    public EmojiAdapter(Context context, List<EmojiType> emojiTypes) {
        this.emojis = emojiTypes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null emoji list is treated as empty.
        return emojis == null ? 0 : emojis.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        EmojiType emojiType = emojis.get(position);
        ImageLoadUtils.loadResizedImage(context, holder.icon,
                emojiType.resourcePath, R.drawable.emoji_default);
        if (listener != null) {
            // The position is fixed at bind time, so if the list changes without a rebind the
            // reported index can point at a different emoji.
            holder.itemView.setOnClickListener(new EmojiClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_list, parent, false);
        EmojiViewHolder holder = new EmojiViewHolder(view);
        return holder;
    }

    /**
     * Rows that are already bound only pick up a newly set listener when they are rebound.
     */
    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_emoji);
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(int position);
    }
}
