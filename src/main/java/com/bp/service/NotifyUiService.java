package com.bp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import live.wallpaper.t910000812.R;

/**
 * Foreground service that keeps a persistent notification with quick-action buttons.
 */
public class NotifyUiService extends Service {
    private Notification notification;

    private static final CharSequence CHANNEL_NAME = "laucher";

    /**
     * Assigned only in createRemoteViews, so it is null until buildNotification has run.
     */
    @NonNull private NotificationViewBuilder viewFactory;

    private void buildNotification() {

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        RemoteViews notificationLayout = createRemoteViews();
        // The channel is silent and non-vibrating, but of high importance. On API 26 and above,
        // channel settings are fixed once created, so later edits here do not apply to existing
        // installs.
        String channelId = "10001";
        Notification.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            // A single 0 entry, together with disabled vibration, keeps the channel from
            // vibrating.
            channel.setVibrationPattern(new long[] {0});
            channel.setSound(null, null);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            notificationBuilder = new Notification.Builder(this, channelId).setSmallIcon(R.drawable.logo).setChannelId(channelId);
            notificationBuilder.setCustomContentView(notificationLayout);
            notification = notificationBuilder.build();
        } else {
            notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.logo);
            // setCustomContentView exists from API 24. Older releases need setContent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notificationBuilder.setCustomContentView(notificationLayout);
            } else {
                notificationBuilder.setContent(notificationLayout);
            }
            // Priority only matters before API 26. From API 26, the channel importance governs.
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
            notification = notificationBuilder.build();
        }
    }

    private RemoteViews createRemoteViews() {
        viewFactory = new NotificationViewBuilder(this);
        return viewFactory.createViews();
    }

    @Override public void onCreate() {
        super.onCreate();
    }

    @Override public void onDestroy() {
        // Removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The notification is rebuilt on every start command, and the foreground id is always
            // 1, so it is replaced in place.
            buildNotification();
            if (notification != null) {
                startForeground(1, notification);
            } else {
                // Without a notification the service stops itself. After startForegroundService, a
                // missing startForeground call would crash the app.
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }

        return START_STICKY;
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
