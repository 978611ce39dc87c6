/*
 * Base activity for the launcher screens, with shared helpers. It shows and dismisses the loading
 * dialog through tasks posted to the UI thread, and shows toasts from any thread. It also hides
 * system UI, colors the status bar, and starts or finishes screens with one fixed slide
 * transition. onDestroy dismisses loadingDialog if it is still showing and then drops the
 * reference.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bp.app.common.StatusBarUtil;
import com.bp.common.act.BaseActivity;

public class LauncherBaseActivity extends BaseActivity {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity.
     */
    public Handler handler2 = new Handler();
    ProgressDialog loadingDialog;

    /**
     * Posted through runOnUiThread so that worker threads can call it as well.
     */
    public void dismissLoading() {
        try {
            runOnUiThread(new DismissLoadingTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideSystemUi() {
        int i = Build.VERSION.SDK_INT;
        // API levels 12 to 18 and 19 and above get different visibility flags, and level 11 and
        // below is left unchanged.
        if (i > 11 && i < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public void showLoading(String message) {
        runOnUiThread(new ShowLoadingDialogTask(this, message));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finishWithTransition() {
        finish();
        // The transition is set right after finish so it applies to this exit, using the same
        // animation pair as the start helpers.
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    public void showToast(CharSequence text) {
        // Plain toasts default to the long duration.
        showToastFor(text, Toast.LENGTH_LONG);
    }

    public void showToastFor(CharSequence text, int duration) {
        // On the main thread the toast is shown at once, and from any other thread a ToastTask is
        // posted to the UI thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(this, text, duration).show();
        } else {
            runOnUiThread(new ToastTask(this, text, duration));
        }
    }

    public void startActivityWithAnim(Class cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    @Override
    public void startActivityWithBundle(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    public void setStatusBarColor(int colorRes, boolean darkMode) {
        // Makes the bar translucent, sets dark mode, then applies colorRes, which is a color
        // resource id resolved through getResources().
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setDarkMode(this, darkMode);
        StatusBarUtil.setColor(this, getResources().getColor(colorRes));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
