/*
 * Defines a fixed set of quick shortcuts, each an enum type plus an icon, and runs the action for
 * one. performAction switches on the type: it starts the theme list, system settings, camera
 * capture or dialer, shows categories on the home activity, brings up the ring volume panel, or
 * lists music apps in a popup. findShortcut maps a type name back to its entry.
 */
package com.bp.applist;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.model.App;
import com.welrovan.widget.AppPopupWindow;

import java.util.List;

import live.wallpaper.t910000812.R;

public class ShortcutActions {

    /**
     * Adjust has no entry here, so findShortcut never returns it. Open falls to the default branch
     * of performAction and does nothing.
     */
    public static ShortcutItem[] shortcuts = new ShortcutItem[]{
            new ShortcutItem(ShortcutType.Open, R.drawable.arrow_right),
            new ShortcutItem(ShortcutType.Theme, R.drawable.theme),
            new ShortcutItem(ShortcutType.Category, R.drawable.category),
            new ShortcutItem(ShortcutType.VolumeDialog, R.drawable.volume),
            new ShortcutItem(ShortcutType.DeviceSettings, R.drawable.settings),
            new ShortcutItem(ShortcutType.Music, R.drawable.music),
            new ShortcutItem(ShortcutType.Camera, R.drawable.camera),
            new ShortcutItem(ShortcutType.Phone, R.drawable.call)
    };

    public static void performAction(ShortcutItem item, Context context) {
        switch (item.type){
            case Theme:
                context.startActivity(new Intent(context, ThemeListActivity.class));
                break;
            case DeviceSettings:
                context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
            case Category:
                // Uses the static HomeActivity instance rather than the passed context.
                HomeActivity.instance.showCategories();
                break;
            case VolumeDialog: {

                // From API 23 on, setStreamVolume can throw SecurityException without notification
                // policy access. In that case the user is sent to the access screen if access is
                // not granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        // Sets the ring volume to its current level with FLAG_SHOW_UI, so the only
                        // effect is showing the system volume panel.
                        audioManager.setStreamVolume(AudioManager.STREAM_RING,audioManager.getStreamVolume(AudioManager.STREAM_RING), AudioManager.FLAG_SHOW_UI);
                    } catch (Exception e) {
                        if (!((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
                            context.startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                        }
                    }
                } else {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setStreamVolume(AudioManager.STREAM_RING,audioManager.getStreamVolume(AudioManager.STREAM_RING), AudioManager.FLAG_SHOW_UI);
                }
            }
            break;
            case Music: {
                List<App> showApps = AppEnvironment.getHomeStore().getMusicApps();

                // Nothing is shown when no music apps are found.
                if(showApps.size()>0) {
                    AppPopupWindow appPopWindow = new AppPopupWindow();
                    // The context is cast to HomeActivity, so this branch needs that activity as
                    // its caller.
                    appPopWindow.show((HomeActivity)context, ((HomeActivity)context).getPopupAnchor(), showApps);
                }
                break;
            }
            case Camera:
                context.startActivity(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
                break;
            case Phone:
                context.startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            default:break;
        }
    }

    public static ShortcutItem findShortcut(String type){
        for(ShortcutItem item : shortcuts){
            // Matches the enum constant name exactly: "Camera" finds its entry, "camera" returns
            // null.
            if(item.type.toString().equals(type)){
                return item;
            }
        }

        return null;
    }

    public enum ShortcutType {
        Open,
        Theme,
        Adjust,
        DeviceSettings,
        Category,
        VolumeDialog,
        Music,
        Camera,
        Phone
    }

    /**
     * The constructor sets only the type and icon, so label and description stay null unless
     * assigned elsewhere.
     */
    public static class ShortcutItem {
        public String label;
        public String description;
        public ShortcutType type;
        public int iconRes;

        public ShortcutItem(ShortcutType type, int iconRes) {
            this.type = type;
            this.iconRes = iconRes;
        }
    }
}
