/*
 * Handles actions on the notification screen's quick-app slots, each addressed by its index in the
 * fragment's quickApps list. On an empty slot a tap opens the editor and a long press does
 * nothing. On a filled slot a tap launches its app and a long press opens the editor.
 */
package com.bp.launcher.fragment;

import com.bp.applist.ActivityNavigator;
import com.bp.launcher.adapter.QuickAppAdapter;
import com.bp.model.QuicAppModle;

class NotifyQuickAppClickListener implements QuickAppAdapter.OnQuickAppListener {
    final NotifyFragmentNew notifyFragment;

    NotifyQuickAppClickListener(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void onItemClick(int index) {
        // get throws if index is outside quickApps, so adapter positions must match this list.
        QuicAppModle modle = (QuicAppModle) notifyFragment.quickApps.get(index);
        if (modle != null) {
            if (modle.app == null) {// add application
                notifyFragment.editQuickApp(index);
            } else {// 启动界面
                ActivityNavigator.openActivity(notifyFragment.activity, modle.app, null);
            }
        }
    }

    @Override
    public void
    onItemLongClick(int index) {
        QuicAppModle modle = (QuicAppModle) notifyFragment.quickApps.get(index);
        if (modle != null) {
            if (modle.app == null) {// add application
                return;
            }
            notifyFragment.editQuickApp(index);
        }
    }
}
