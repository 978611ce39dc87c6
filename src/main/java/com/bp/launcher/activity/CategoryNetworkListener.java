/*
 * Reacts to connectivity broadcasts for WallPaperCategoryActivity, reading and writing its
 * package-visible isOnline flag and fragment list. On connect it reopens every fragment page and
 * then refreshes the first one; on disconnect it clears isOnline and disables refresh on each
 * fragment. Exceptions in either path are printed and swallowed.
 */
package com.bp.launcher.activity;

import com.bp.launcher.fragment.RefreshBaseFragment;
import com.bp.receiver.NetWorkReceiver;

class CategoryNetworkListener implements NetWorkReceiver.NetworkStateListener
{
    WallPaperCategoryActivity activity;

    CategoryNetworkListener(WallPaperCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConnected()
    {
        try
        {
            // Nothing is redone while the activity still counts itself online.
            if (this.activity.isOnline) {
                return;
            }
            if ((this.activity.mFragments != null) && (this.activity.mFragments.size() > 0)) {
                for (int i = 0; i < this.activity.mFragments.size(); i++) {
                    ((RefreshBaseFragment) this.activity.mFragments.get(i)).onPageOpen();
                }
            }
            this.activity.refreshCurrentFragment();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    @Override
    public void onDisconnected()
    {
        // The flag is cleared before the loop, so it stays false even if disabling a fragment
        // throws.
        this.activity.isOnline = false;
        try
        {
            for (int i=0; i<this.activity.mFragments.size(); i++) {
                ((RefreshBaseFragment)this.activity.mFragments.get(i)).disableRefresh();
            }

        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }

    }
}
