/*
 * Click handler that logs a store click event and, when a home activity exists, opens the store
 * and then refreshes the home screen.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class StoreClickListener implements View.OnClickListener
{
    final AppDrawerGrid grid;

    StoreClickListener(AppDrawerGrid grid)
    {
        this.grid = grid;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent("L_APP_SEARCH", "Store_Click", null,0);

        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
            BpApplication.getHomeActivity().openStore();
            BpApplication.getHomeActivity().refreshHome();
        }

    }
}
