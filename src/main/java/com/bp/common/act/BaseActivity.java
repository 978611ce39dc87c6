/*
 * Base activity that adds helpers to start another activity with a Bundle or a single Parcelable
 * extra, and to finish. Each helper applies the same slide-in transition resources. handleMessage
 * is an empty hook for subclasses.
 */
package com.bp.common.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import live.wallpaper.t910000812.R;

public class BaseActivity extends AppCompatActivity {
    public Handler handler = new ActivityHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void handleMessage(Message m) {
    }

    public void startActivityWithBundle(Class clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that transition.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
    }

    public void startActivityWithParcelable(Class clz, Parcelable package1) {
        Intent intent = new Intent(this, clz);
        if (package1 != null) {
            // The Parcelable is stored under "param_name"; the target activity must read that key.
            intent.putExtra("param_name", package1);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
    }

    public Context getContext() {
        return this;
    }

    public void finishWithTransition() {
        finish();
        // Finishing uses the same animation pair as starting.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
    }


}
