/*
 * Runnable that shows a toast with the given text and duration, using a LauncherBaseActivity as
 * context, for posting to the UI thread.
 */
package com.bp.launcher.activity;

import android.widget.Toast;

class ToastTask implements Runnable {
    final CharSequence message;
    final LauncherBaseActivity activity;
    final int duration;

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, this.duration).show();
    }

    ToastTask(LauncherBaseActivity activity, CharSequence charSequence, int i) {
        this.activity = activity;
        this.message = charSequence;
        this.duration = i;
    }
}
