/*
 * Title tap handler for a preview row that sends the pack to the adapter's onAddClick, which opens
 * the detail flow rather than adding to WhatsApp.
 */
package com.bp.emoji;

import android.view.View;

import com.bp.model.StickerPack;

class PackTitleClickListener implements View.OnClickListener {

    final EmojiPreviewAdapter mAdapter;
    final StickerPack mStickerPack;

    PackTitleClickListener(EmojiPreviewAdapter mAdapter, StickerPack myPack) {
        this.mAdapter = mAdapter;
        this.mStickerPack = myPack;
    }

    @Override
    public void onClick(View v) {

        if (mAdapter.packClickListener != null) {
            mAdapter.packClickListener.onAddClick(mStickerPack);
        }
    }
}
