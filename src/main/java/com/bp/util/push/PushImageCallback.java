/*
 * Keeps a push notification's tap intent, title and body while its image downloads, then posts the
 * notification with the downloaded bitmap as its expanded picture.
 */
package com.bp.util.push;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bp.request.ImageDownloader;

final class PushImageCallback implements ImageDownloader.ImageDownloadCallback {
    final Intent intent;
    final String title;
    final String body;

    PushImageCallback(Intent intent, String title, String body) {
        this.intent = intent;
        this.title = title;
        this.body = body;
    }

    @Override
    public void onImageDownload(final Bitmap bmp) {
            PushNotifier.postNotification(intent, title, body, bmp);
    }
}
