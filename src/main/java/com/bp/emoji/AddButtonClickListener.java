/*
 * Add-button handler for a preview row that skips packs already whitelisted and otherwise reports
 * the pack through the adapter's onPackClick callback.
 */
package com.bp.emoji;

import android.view.View;

import com.bp.model.StickerPack;

class AddButtonClickListener implements View.OnClickListener {

    final EmojiPreviewAdapter mAdapter;
    final StickerPack mStickerPack;

    AddButtonClickListener(EmojiPreviewAdapter mAdapter, StickerPack myPack) {
        this.mAdapter = mAdapter;
        this.mStickerPack = myPack;
    }
    @Override
    public void onClick(View v) {
        if (mStickerPack.getIsWhitelisted()) {
            //already whitelisted, so we don't need to do anything
            return;
        }
        // The listener is read at click time, so one set on the adapter after binding still
        // receives clicks.
        if (mAdapter.packClickListener != null) {
            mAdapter.packClickListener.onPackClick(mStickerPack);
        }

    }
}
