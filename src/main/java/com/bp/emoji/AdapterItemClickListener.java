/*
 * Click handler for one detail-grid cell that forwards its fixed position to the adapter's item
 * listener, doing nothing when none is set.
 */
package com.bp.emoji;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener{

    final EmojiDetailAdapter adapter;

    final int position;

    AdapterItemClickListener(EmojiDetailAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
