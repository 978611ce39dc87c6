package com.bp.activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * After remote config is fetched: whether a static wallpaper is applied through the screen with
 * the ad (ApplySuccessActivityForAd) comes from the "showAdOnApply" value.
 */
class RemoteConfigListener implements OnCompleteListener<Boolean> {
    final ActMainActivity activity;
    final FirebaseRemoteConfig remoteConfig;

    RemoteConfigListener(ActMainActivity activity, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            activity.showAdOnApply = remoteConfig.getBoolean("showAdOnApply");
        }
    }
}
