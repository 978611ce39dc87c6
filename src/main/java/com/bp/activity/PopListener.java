/*
 * Tracks the popup's lifecycle. Showing it sets the activity's popupShown flag, and dismissing it
 * stores the current epoch milliseconds in preferences under POP_MARK_DISMISSTIME.
 */
package com.bp.activity;

import android.util.Log;

import com.bp.listener.PopupListener;
import com.bp.util.PrefsUtils;

class PopListener implements PopupListener {
    final ActMainActivity activity;

    PopListener(ActMainActivity activity) {
        this.activity = activity;
    }
    
        @Override
        public void onPopDismiss() {
            long nowTime = System.currentTimeMillis();
            PrefsUtils.putLong2(activity, "POP_MARK_DISMISSTIME", nowTime);
            Log.i("onPopDismiss", "onPopDismiss: :" + nowTime);
        }

        @Override
        public void onPopShow() {
            activity.popupShown = true;
        }

}
