package com.bp.launcher.folder;

import android.view.View;

import com.bp.launcher.model.Item;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Sends a long press on a folder cell to the adapter's longClickCallback with the cell's current
 * position, then rebinds every cell.
 */
class ItemLongClickListener implements View.OnLongClickListener{

    final BaseViewHolder holder;
    final FolderItemAdapter adapter;
    final Item item;

    ItemLongClickListener(FolderItemAdapter adapter, Item item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.longClickCallback != null) {
            // The position is read at press time, not bind time. It is NO_POSITION (-1) while an
            // update is pending.
            adapter.longClickCallback.onItemLongClick(v, item, holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
