/*
 * Handles pack list actions, where onPackClick adds the pack to WhatsApp and onAddClick opens its
 * detail screen, going through an interstitial first when one is ready.
 */
package com.bp.emoji;

import com.bp.model.StickerPack;
import com.bp.util.billing.BillingManager;

class PreviewSelectListener implements EmojiPreviewAdapter.PackClickListener {

    final EmojiActivity myActivity;

    PreviewSelectListener(EmojiActivity myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onPackClick(StickerPack pack) {
        myActivity.addStickerPackToWhatsApp(pack.identifier,pack.identifier);
    }

    @Override
    public void onAddClick(StickerPack stickerPack) {
        // Stored before the ad shows so that InterstitialListener.onAdClosed can open the same
        // pack.
        myActivity.stickerPack = stickerPack;
        if(myActivity.interstitialAd !=null&& myActivity.interstitialAd.isLoaded()&&!BillingManager.isMember()){
            myActivity.interstitialAd.show();
        }else{
            myActivity.startDetailActivity(EmojiDetailActivity.class,stickerPack);
        }
    }
}
