/*
 * Follows network changes for ResListActivity. A disconnect clears the connected flag and disables
 * refresh on each fragment. A connect reopens each fragment and refreshes the current page, unless
 * the flag is already true. Any exception is printed and stops the rest of that handler.
 */
package com.bp.launcher.activity;

import com.bp.launcher.fragment.RefreshBaseFragment;
import com.bp.receiver.NetWorkReceiver;

class ResListNetworkCallback implements NetWorkReceiver.NetworkStateListener {
    final ResListActivity activity;

    ResListNetworkCallback(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        // Cleared before the loop, so the flag is false even if a fragment cast throws.
        activity.connected = false;
        try {
            // Every entry is cast to RefreshBaseFragment; a null list or an entry of another type
            // throws and ends the loop in the catch.
            for (int i = 0; i < activity.mFragments.size(); i++) {
                ((RefreshBaseFragment) activity.mFragments.get(i)).disableRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        try {
            // Returns at once while the flag is still true, so a connect without an earlier
            // disconnect does nothing.
            if (activity.connected) return;
            if (activity.mFragments != null && activity.mFragments.size() > 0) {
                for (int i = 0; i < activity.mFragments.size(); i++) {
                    ((RefreshBaseFragment) activity.mFragments.get(i)).onPageOpen();
                }
            }
            activity.refreshCurrentPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
