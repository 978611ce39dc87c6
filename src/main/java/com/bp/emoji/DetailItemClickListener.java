/*
 * Opens the share dialog for the tapped sticker, building its asset path as identifier/file name,
 * such as "pack1/01.webp", and replacing the activity's previous controller.
 */
package com.bp.emoji;

class DetailItemClickListener implements EmojiDetailAdapter.OnItemClickListener {

    final EmojiDetailActivity myActivity;

    DetailItemClickListener(EmojiDetailActivity myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onItemClick(int position) {
        myActivity.backPressAdController = new BackPressAdController(myActivity, myActivity.stickerPack.identifier + "/" + myActivity.stickerPack.stickers.get(position).imageFileName, myActivity.stickerPack.stickers.get(position).imageFileName);
        myActivity.backPressAdController.show();
    }
}
