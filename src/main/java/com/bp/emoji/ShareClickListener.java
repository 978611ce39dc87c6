/*
 * Generic share button that logs a click event tagged with the asset path and then offers the
 * cached sticker file through the system chooser.
 */
package com.bp.emoji;

import android.view.View;

import com.bp.util.EventTracker;

import java.io.File;

class ShareClickListener implements View.OnClickListener {

    final BackPressAdController dialog;

    ShareClickListener(BackPressAdController dialogHelper2) {
        this.dialog = dialogHelper2;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent("L_Emoji_Store", "Emoji_Share_Click", String.valueOf(dialog.assetPath), 0L);
        dialog.shareImage(dialog.activity, dialog.getShareUri(new File(dialog.cachePath)));
    }
}
