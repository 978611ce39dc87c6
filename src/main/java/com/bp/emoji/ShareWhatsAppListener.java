/*
 * WhatsApp share button that sends the cached sticker file straight to WhatsApp when it was
 * installed at dialog creation, and otherwise shows a short toast.
 */
package com.bp.emoji;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class ShareWhatsAppListener implements View.OnClickListener {

    final BackPressAdController dialog;

    ShareWhatsAppListener(BackPressAdController dialogHelper2) {
        this.dialog = dialogHelper2;
    }

    @Override
    public void onClick(View v) {
        if (dialog.whatsAppInstalled) {
            dialog.shareToApp(dialog.activity,dialog.getShareUri(new File(dialog.cachePath)), "com.whatsapp");
        } else {
            Toast.makeText(dialog.activity, "You haven't installed WhatsApp yet", Toast.LENGTH_SHORT).show();
        }
    }
}
