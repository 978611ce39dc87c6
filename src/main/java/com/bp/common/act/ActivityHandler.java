package com.bp.common.act;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of a BaseActivity: passes each message to the activity's handleMessage
 * while the activity is still alive. Holds the activity weakly so queued messages do not keep it.
 */
class ActivityHandler extends Handler {
    private final WeakReference<BaseActivity> activityRef;

    ActivityHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.handleMessage(msg);
        }
    }
}
