/*
 * Add-button handler on the detail screen that asks the activity to add its current pack by
 * identifier and name, unless the pack is already whitelisted.
 */
package com.bp.emoji;

import android.view.View;

class AddClickListener implements View.OnClickListener {

    final EmojiDetailActivity myActivity;

    AddClickListener(EmojiDetailActivity myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onClick(View v) {
        if (myActivity.stickerPack.isWhitelisted) {
            //already whitelisted, so we don't need to do anything
            return;
        }
        myActivity.addStickerPackToWhatsApp(myActivity.stickerPack.identifier,myActivity.stickerPack.name);
    }
}
