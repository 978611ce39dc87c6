/*
 * Search bar click handler that logs a search event and, when a home activity exists, opens the
 * search activity through that activity's animated start.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.activity.SearchActivity;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class SearchBarClickListener implements View.OnClickListener
{
    final SearchBar searchBar;

    SearchBarClickListener(SearchBar searchBar)
    {
        this.searchBar = searchBar;
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.trackEvent("L_DeskTop","Search","",0);

        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
            BpApplication.getHomeActivity().startActivityWithAnim(SearchActivity.class);
        }

    }
}
