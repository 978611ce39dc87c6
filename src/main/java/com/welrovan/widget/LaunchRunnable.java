/*
 * Runnable that opens the app drawer from the home activity, anchored at the view reached through
 * the given listener; it does nothing without a home activity and logs any exception.
 */
package com.welrovan.widget;

import com.bp.BpApplication;
import com.bp.util.Logger;

class LaunchRunnable   implements Runnable {
    final AppItemClickListener item;

    LaunchRunnable(AppItemClickListener appItemClickListener) {
        this.item = appItemClickListener;
    }

    @Override
    public void run() {
        try {
            if (BpApplication.getHomeActivity() != null) {
                BpApplication.getHomeActivity().openAppDrawer(item.item.itemView, 0, 0);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
