/*
 * Filter callback registered on the home store after the app drawer's first layout; each call
 * empties the adapter's letter-grouped app map and refreshes the grid.
 */
package com.welrovan.widget;

import com.bp.desktop.callback.AppListFilter;
import com.bp.launcher.model.App;

import java.util.List;
import java.util.Map;

class AppListCallback implements AppListFilter
{
    final GridLayoutListener owner;

    AppListCallback(GridLayoutListener owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean matches(List<App> list)
    {
        Map<String, List<App>> letterMap = owner.grid.adapter.getGroups();

        // getGroups may return null, so the clear is guarded; the method returns false in every
        // case.
        if (letterMap != null)
        {
            letterMap.clear();
        }

        owner.grid.refresh();
        return false;
    }
}
