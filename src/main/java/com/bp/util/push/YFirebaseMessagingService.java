/*
 * Receives Firebase Cloud Messaging messages and turns each one with a valid numeric data type
 * into a local notification through PushNotifier.showPushNotification. Title, body and image URL
 * come from the notification payload when it is present. The routing type and content come from
 * the data map.
 */
package com.bp.util.push;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class YFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d("FirebaseMessage", "From: " + remoteMessage.getFrom());

        String title = "";
        String body = "";
        String imageUrl = "";

        // Check if message contains a notification payload.
        RemoteMessage.Notification message = remoteMessage.getNotification();
        if (message != null) {
            title = message.getTitle();
            body = message.getBody();
            if (message.getImageUrl() != null) {
                imageUrl = message.getImageUrl().toString();
            }
            Log.d("FirebaseMessage", "title = " + title + ", body = " + body  + ", imageUrl = " + imageUrl);
        }else {
            Log.d("FirebaseMessage", "notification is null");
        }

        Map<String, String> data = remoteMessage.getData();
        // A message without data shows nothing, even if it carries a notification payload.
        if (data == null || data.size() <= 0) {
            return;
        }

        int type = 0;
        // A missing "type" makes parseInt receive null and throw, so both absent and non-numeric
        // types end here.
        try {
            type = Integer.parseInt(data.get("type"));
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("FirebaseMessage", "e = " + e.toString());
            return;
        }

        String content = data.get("content");
        Log.d("FirebaseMessage", "type = " + type + ", content = " + content);

        if (type == 0) {
            Log.e("FirebaseMessage", "type is undefined : " + type);
            return;
        }

        // The title and body stay empty strings only when there was no notification payload;
        // otherwise they are whatever the payload returned.
        PushNotifier.showPushNotification(this, type, content, title, body, imageUrl);
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }
}
