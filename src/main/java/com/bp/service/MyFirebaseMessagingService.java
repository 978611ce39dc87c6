package com.bp.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bp.BpApplication;
import com.bp.home.state.HomeStateManager;
import com.bp.request.ImageDownloader;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import live.wallpaper.t910000812.R;

/**
 * Turns incoming FCM messages into a custom notification, optionally with a downloaded large icon.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Kept as fields because createIntent reads them later, possibly after an async image download.
   * A message without "resourceId" reuses the previous value.
   */
  private int resourceId = -1;
  private String packageName;

  private Intent createIntent(int resourceType) {
    return ObjectUtil.createNotifyIntent(this, packageName, resourceType, resourceId);
  }

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {

    Log.i("MyFirebaseMsgService", "receice msg");
    // Data fields override the notification block. For example, a non-empty "title" in the data
    // replaces the notification title.
    Log.i("MyFirebaseMsgService", "data size = " + remoteMessage.getData().size());

    // 通知类消息
    String title = "";
    String message = "";
    String largeIconUrl = "";

    RemoteMessage.Notification notification = remoteMessage.getNotification();
    if (notification != null) {
      title = notification.getTitle();
      message = notification.getBody();
      // notification.getImageUrl() returns a Uri here. It is null when the notification carries no
      // image, and the icon URL then stays empty.
      largeIconUrl = notification.getImageUrl() != null ? notification.getImageUrl().toString() : "";
      Log.d("MyFirebaseMsgService", "title = " + title + ", msg = " + message + ", largeIconUrl = " + largeIconUrl);
    } else {
      Log.d("MyFirebaseMsgService", "notification is null");
    }

    int  resourceType = -1;
    // 数据类消息
    if (remoteMessage.getData().size() > 0) {
      Map<String, String> data = remoteMessage.getData();

      // pkgName is overwritten on every data message, including with null when the key is absent.
      packageName = data.get("pkgName");
      String resTypeStr = data.get("resourceType");
      String resId = data.get("resourceId");
      String resTitle = data.get("title");
      String resBody = data.get("body");

      // report fcm msg receive
      EventTracker.trackEvent("L_FCM", "FCM_Receive", packageName, 0);

      if (!TextUtils.isEmpty(resTitle)) title = data.get("title");
      if (!TextUtils.isEmpty(resBody)) message = data.get("body");
      // Unlike title and body, the icon URL is always taken from the data, even when it is
      // missing. In that case it becomes null and the download is skipped.
      largeIconUrl = data.get("largeIconUrl");

      if (!TextUtils.isEmpty(resTypeStr)) {
        try {
          // A malformed resourceType drops the whole message. A malformed resourceId is only
          // logged, and the old id is kept.
          resourceType = Integer.parseInt(resTypeStr);
        } catch (NumberFormatException e) {
          e.printStackTrace();
          return;
        }
      }
      if (!TextUtils.isEmpty(resId)) {
        try {
          resourceId = Integer.valueOf(resId);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }

      // Types 1 and 2 are suppressed when the matching screen is already in front. Types 3, 4, -1
      // and all others always notify.
      switch (resourceType) {
        case 1:
          if (ObjectUtil.isMainActivityOnTop()) return;
          break;
        case 2:
          if (HomeStateManager.getInstance().isHomeVisible() || "com.bp.launcher.activity.ThemeListActivity".equals(ObjectUtil.getTopActivityClassName()))
            return;
          break;
        case 3:
        case 4:
        default:
          break;
      }

    }

    // Without an icon URL, the notification is posted at once. Otherwise it is posted only if the
    // download callback fires.
    if (TextUtils.isEmpty(largeIconUrl)) {
      showNotification(message, title, resourceType, null);
    } else {
      downloadImageAndNotify(largeIconUrl, message, title, resourceType);
    }
  }

  /**
   * Called with a newly issued registration token. It is only logged.
   */
  @Override public void onNewToken(@NonNull String s) {
    super.onNewToken(s);
    Log.d("MyFirebaseMsgService", "token = " + s);
  }

  void showNotification(String contentMessage, String title, int resourceType, Bitmap remoteImage) {

    // If no intent is available for this type, nothing is posted.
    Intent intent = createIntent(resourceType);
    if (intent == null) return;
    if (resourceType == 1) {
      intent.putExtra("fcm_wallpaper", true);
    }
    if (resourceType == 2) {
      intent.putExtra("fcm_icon", true);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Request code 0 and id 0 are shared by all pushes. Each new push replaces the previous
    // notification and its pending intent.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

    String channelId = getString(R.string.default_notification_channel_id);
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.notification_icon48px)
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setContentIntent(pendingIntent);

    RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
    if (!TextUtils.isEmpty(title)) contentView.setTextViewText(R.id.notification_tv_title, title);
    if (!TextUtils.isEmpty(contentMessage)) contentView.setTextViewText(R.id.notification_tv_content, contentMessage);
    if (remoteImage != null) {
      contentView.setImageViewBitmap(R.id.notification_icon, remoteImage);
    }
    notificationBuilder.setContent(contentView);

    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Since android Oreo notification channel is needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Creating an existing channel again is a no-op, so calling this on every notification is
      // harmless.
      NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(channel);
    }

    notificationManager.notify(0, notificationBuilder.build());
  }

  private void downloadImageAndNotify(String imageUrl, String message, String title, int resourceType) {
    Log.i("MyFirebaseMsgService", "url = " + imageUrl);
      ImageDownloader.download(BpApplication.getApplication(), imageUrl, new NotificationImageCallback(this, message, title, resourceType));
  }
}
