package com.bp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "load_sence" broadcasts of SceneReplaceBroadcaster: code 100 when the engine starts
 * swapping its scene, code 101 with the scene's directory in "data" when it is shown.
 */
class SceneLoadReceiver extends BroadcastReceiver {
    final ActMainActivity activity;

    SceneLoadReceiver(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("code", 0);
        if (code == 100) {
            activity.onReplaceStart();
        } else if (code == 101) {
            String path = intent.getStringExtra("data");
            if (path != null) {
                activity.onReplaceEnd(path);
            }
        }
    }
}
