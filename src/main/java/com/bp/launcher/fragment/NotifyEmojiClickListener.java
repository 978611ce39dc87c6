/*
 * Handles taps on emoji entries in the notification list. It logs the title and loads the sticker
 * pack for the entry's resource id from StickerPackStorage into the fragment's selectedSticker.
 * When the home activity exists, it opens the pack with true as the second argument.
 */
package com.bp.launcher.fragment;

import com.bp.BpApplication;
import com.bp.emoji.StickerPackStorage;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.model.NotifyResModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class NotifyEmojiClickListener implements NotifyListAdapter.OnItemClickListener {
    final NotifyFragmentNew notifyFragment;

    NotifyEmojiClickListener(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void onItemClick(NotifyResModel modle) {
        if (modle != null) {
            // 启动emoji包
            EventTracker.trackEvent("L_Notification", "emoji click", modle.getTitle(), 0L);
            // Cleared first so that a failed load leaves selectedSticker null instead of the
            // previously chosen pack; openStickerPack then receives null.
            notifyFragment.selectedSticker = null;

            try {
                notifyFragment.selectedSticker = StickerPackStorage
                        .loadStickerPack(notifyFragment.activity, modle.getResId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a home activity the pack is loaded but not opened.
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                notifyFragment.openStickerPack(notifyFragment.selectedSticker, true);
            }
        }
    }
}
