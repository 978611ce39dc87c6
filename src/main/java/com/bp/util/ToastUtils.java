/*
 * Shows messages through one reused Toast, so a new message replaces the text of the current toast
 * instead of stacking. Text arrives either directly or from a string resource through AppContext,
 * and the Toast is touched directly, so calls belong on the main thread.
 */
package com.bp.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.bp.util2.AppContext;

public class ToastUtils {
    private static Toast toast;
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showStringRes(@StringRes int stringRes) {
        // Duration 0 is the value of Toast.LENGTH_SHORT.
        showResourceWithDuration(stringRes, 0);
    }

    public static void showText(final CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private static void showResourceWithDuration(@StringRes int resId, int duration) {
        showToast(AppContext.getString2(resId), duration);
    }

    private static void showToast(final CharSequence text, final int duration) {
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), text, duration);
            toast.setText(text);
            toast.setDuration(duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();

    }
}
