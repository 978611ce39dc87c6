/*
 * Tap handler for a row's preview strip that, like the title handler, sends the pack to onAddClick
 * when the adapter has a listener.
 */
package com.bp.emoji;

import android.view.View;

import com.bp.model.StickerPack;

class PreviewListClickListener implements View.OnClickListener{

    final EmojiPreviewAdapter mAdapter;
    final StickerPack mStickerPack;

    PreviewListClickListener(EmojiPreviewAdapter mAdapter, StickerPack myPack) {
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
