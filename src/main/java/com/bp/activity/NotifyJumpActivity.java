package com.bp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bp.util.Logger;
import com.bp.util.push.PushNotifier;

/**
 * Landing screen of a push: opens the screen its "notify_push_type" and "notify_push_content"
 * name (PushNotifier.buildTargetIntent) and closes itself.
 */
public class NotifyJumpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.getIntExtra("notify_push_type", 0);
        String content = intent.getStringExtra("notify_push_content");
        Logger.logDebug("push jump type = " + type + ", content = " + content);
        Intent target = PushNotifier.buildTargetIntent(this, type, content);
        if (target != null) {
            startActivity(target);
        }
        finish();
    }
}
