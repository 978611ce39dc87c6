/*
 * Network listener for ThemeListActivity. A disconnect clears isOnline and disables refresh on
 * each fragment; a connect reloads every fragment and refreshes the current one, but only while
 * isOnline is false.
 */
package com.bp.launcher.activity;

import com.bp.launcher.fragment.ThemeBaseFragment;
import com.bp.receiver.NetWorkReceiver;

class ThemeNetworkListener implements NetWorkReceiver.NetworkStateListener {
    final ThemeListActivity activity;

    ThemeNetworkListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        this.activity.isOnline = false;
        try {
            for (int i = 0; i < this.activity.mFragments.size(); i++) {
                ((ThemeBaseFragment) this.activity.mFragments.get(i)).disableRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        try {
            // When isOnline is already true nothing is reloaded; errors, such as a fragment that
            // is not a ThemeBaseFragment, are printed rather than thrown.
            if (this.activity.isOnline) {
                return;
            }
            if (this.activity.mFragments != null && this.activity.mFragments.size() > 0) {
                for (int i = 0; i < this.activity.mFragments.size(); i++) {
                    ((ThemeBaseFragment) this.activity.mFragments.get(i)).reload();
                }
            }
            this.activity.refreshCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
