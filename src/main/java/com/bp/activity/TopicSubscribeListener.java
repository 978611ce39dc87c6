package com.bp.activity;

import androidx.annotation.NonNull;

import com.bp.util.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs whether the subscription to the app's push topic succeeded.
 */
class TopicSubscribeListener implements OnCompleteListener<Void> {
    final ActSplashActivity activity;
    final String topic;

    TopicSubscribeListener(ActSplashActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        Logger.logInfo("subscribe topic " + topic + (task.isSuccessful() ? " succeeded" : " failed"));
    }
}
