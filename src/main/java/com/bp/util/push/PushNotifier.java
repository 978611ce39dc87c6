/*
 * Turns push payloads into notifications and activity launches. Every route first becomes an
 * intent for NotifyJumpActivity that carries the numeric type and the raw content string.
 * showPushNotification posts that intent at once, or after ImageDownloader hands a bitmap to
 * PushImageCallback. dispatchPushIntent reads the same two values from an incoming intent's extras
 * and starts the jump activity directly. buildTargetIntent maps type codes 101 to 103 to their
 * destination activities. All notifications share notification ID 0 and PendingIntent request code
 * 0, so each new push replaces the previous one.
 */
package com.bp.util.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivity;
import com.bp.activity.NotifyJumpActivity;
import com.bp.util2.AppContext;
import com.bp.launcher.activity.GameActivity;
import com.bp.model.ThemeBean;
import com.bp.module.themestore.ThemeDetailActivity;
import com.bp.request.ImageDownloader;

import live.wallpaper.t910000812.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifier {

    /**
     * A type of 0 covers a null intent, missing extras, a missing or unparsable "type" extra and a
     * literal "0"; in each of these cases no activity is started.
     */
    public static void dispatchPushIntent(Context context, Intent pushIntent) {
        final int type = getPushType(pushIntent);
        if (type == 0) {
            return;
        }

        final String content = getPushContent(pushIntent);
        startPushActivity(context, type, content);
    }

    public static void startPushActivity(Context context, int type, String content) {
        try {
            final Intent i = createJumpIntent(context, type, content);
            if (i == null) {
                return;
            }

            final Context appContext = AppContext.getContext();
            // The launch happens only when some activity resolves for the intent; any exception
            // during lookup or start is caught and printed, so callers never see a failure.
            if (i.resolveActivity(appContext.getPackageManager()) != null) {
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type and content are passed along unchanged under notify_push_type and
     * notify_push_content; choosing the real destination is left to the activity that receives
     * them.
     */
    private static Intent createJumpIntent(Context context, int type, String content) {
        Intent intent = new Intent(context, NotifyJumpActivity.class);
        intent.putExtra("notify_push_type", type);
        intent.putExtra("notify_push_content", content);
        return intent;
    }

    /**
     * A null or empty imageUrl posts immediately without a picture. Otherwise posting waits until
     * ImageDownloader calls back with the bitmap, so the notification appears only when that
     * callback runs.
     */
    public static void showPushNotification(Context context, int type, String content, String title, String body, String imageUrl) {
        Intent intent = createJumpIntent(context, type, content);
        if (TextUtils.isEmpty(imageUrl)) {
            postNotification(intent, title, body, null);
        } else {
            // download image from `imageUrl` first
            ImageDownloader.download(BpApplication.getApplication(), imageUrl, new PushImageCallback(intent, title, body));
        }
    }

    /**
     * The type travels as a string extra and is parsed here, e.g. "101" gives 101 and "abc" logs
     * the parse error and gives 0.
     */
    public static int getPushType(Intent intent) {
        if (intent == null) {
            Log.d("FirebaseMessage", "getType : intent == null");
            return 0;
        }

        int type = 0;
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                type = Integer.parseInt(extras.getString("type", "0"));
            }catch (Exception e) {
                e.printStackTrace();
                Log.e("FirebaseMessage", "e = " + e.toString());
            }
        }
        return type;
    }

    public static void postNotification(Intent intent, String title, String body, Bitmap icon) {
        ContextWrapper context = BpApplication.getApplication();
        // Request code 0 with FLAG_ONE_SHOT: each new notification reuses the same PendingIntent
        // slot, updated to the new push's extras, and a tap can fire it only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The same resource ID names the channel created below and the channel the builder
        // targets, so the two always match.
        String channelId = AppContext.getString2(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The large icon is always the app logo, whatever the push contains; the cast requires
        // R.drawable.logo to inflate as a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.logo)).getBitmap();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_icon48px)
                .setContentTitle(title)
                .setContentText(body)
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // When an image arrived, the expanded view shows it as a big picture, and
        // bigLargeIcon(null) hides the logo while expanded.
        if (icon != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(icon);
            bigPictureStyle.bigLargeIcon(null);
            notificationBuilder.setStyle(bigPictureStyle);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists leaves its current settings in place, so
            // repeating this on every post does not reset them.
            String channelTitle = "Channel human readable title";
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelTitle,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Type 103 reopens ActMainActivity with the type as a string, the content and CLEAR_TOP. Type
     * 102 opens GameActivity with the "webUrl" field of the JSON content. Type 101 opens
     * ThemeDetailActivity with a ThemeBean holding "pkgName" and theme_type 3. Any other type
     * returns null. Malformed JSON still returns the intent, just without the parsed extras.
     */
    public static Intent buildTargetIntent(Context context, int type, String content) {
        Intent intent = null;
        switch (type) {
            case 103: {
                intent = new Intent(context, ActMainActivity.class);
                intent.putExtra("type", "" + type);
                intent.putExtra("content", content);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            }
            case 102: {
                intent = new Intent(context, GameActivity.class);
                try {
                    JSONObject json = new JSONObject(content);
                    String url = json.optString("webUrl", "");
                    intent.putExtra("url", url);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 101: {
                intent = new Intent(context, ThemeDetailActivity.class);
                try {
                    JSONObject json = new JSONObject(content);
                    ThemeBean themeBean = new ThemeBean();
                    themeBean.pkgName = json.optString("pkgName", json.optString("pkgName", ""));
                    intent.putExtra("theme_info", themeBean);
                    intent.putExtra("theme_type", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return intent;
    }

    /**
     * Gives an empty string rather than null when the intent, its extras or the "content" key is
     * missing.
     */
    public static String getPushContent(Intent intent) {
        String content = "";
        if (intent == null) {
            return content;
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                content = extras.getString("content", "");
            }catch (Exception e) {
                e.printStackTrace();
                Log.e("FirebaseMessage", "e = " + e.toString());
            }
        }
        return content;
    }
}
