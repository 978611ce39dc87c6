package com.bp.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.bp.launcher.activity.HomeActivity;

import live.wallpaper.t910000812.R;

/**
 * Builds the notification layout with one button per action, each opening HomeActivity with its
 * own "notify_click_type".
 */
public class NotificationViewBuilder {

  private final Context context;

  public NotificationViewBuilder(@NonNull Context context) {
    this.context = context;
  }

  public RemoteViews createViews() {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notify_view);

    // 换图标
    Intent intent = new Intent(context, HomeActivity.class);
    intent.putExtra("notify_click_type", 2);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Each button uses a distinct request code from 1 to 6. With equal codes, the intents would
    // match and FLAG_UPDATE_CURRENT would make all buttons share the last extra.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    views.setOnClickPendingIntent(R.id.ll_action_icon, pendingIntent);

    // 换壁纸
    intent = new Intent(context, HomeActivity.class);
    // The click type values do not follow button order. For example, wallpaper is 1 and icon is 2,
    // matching the resource types 1 and 2 used for pushes.
    intent.putExtra("notify_click_type", 1);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    views.setOnClickPendingIntent(R.id.ll_action_wallpaper, pendingIntent);

    // 加速
    intent = new Intent(context, HomeActivity.class);
    intent.putExtra("notify_click_type", 5);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    pendingIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    views.setOnClickPendingIntent(R.id.ll_action_boost, pendingIntent);

    // 游戏
    intent = new Intent(context, HomeActivity.class);
    intent.putExtra("notify_click_type", 4);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    pendingIntent = PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    views.setOnClickPendingIntent(R.id.ll_action_game, pendingIntent);

    // 表情
    intent = new Intent(context, HomeActivity.class);
    intent.putExtra("notify_click_type", 3);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    pendingIntent = PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    views.setOnClickPendingIntent(R.id.ll_action_emoji, pendingIntent);

    // 设置
    intent = new Intent(context, HomeActivity.class);
    intent.putExtra("notify_click_type", 6);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    pendingIntent = PendingIntent.getActivity(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    views.setOnClickPendingIntent(R.id.ll_action_setting, pendingIntent);

    return views;
  }
}
