package com.bp.service;

import android.graphics.Bitmap;

import com.bp.request.ImageDownloader;

/**
 * Carries the message fields across the asynchronous image download to post the notification
 * afterwards.
 */
class NotificationImageCallback implements ImageDownloader.ImageDownloadCallback {

  /**
   * Holds the service until the download completes. The notification is posted through it even if
   * the service has since been destroyed.
   */
  final MyFirebaseMessagingService service;
  final String message;
  final String title;
  final int resourceType;

  NotificationImageCallback(MyFirebaseMessagingService service, String message, String title, int resourceType) {
    this.service = service;
    this.message = message;
    this.title = title;
    this.resourceType = resourceType;
  }

  @Override
  public void onImageDownload(Bitmap bitmap) {
    // The bitmap is passed as is. showNotification already accepts a null image.
    service.showNotification(message, title, resourceType, bitmap);
  }
}
