/*
 * Task that shows the given text as a long toast for the activity; Android toasts need a thread
 * with a Looper, such as the UI thread.
 */
package com.bp.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ActMainActivity activity;
    final CharSequence message;

    ToastRunnable(ActMainActivity activity, CharSequence text) {
        this.activity = activity;
        this.message = text;
    }
    
        @Override
        public void run() {
            Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
        }

}
