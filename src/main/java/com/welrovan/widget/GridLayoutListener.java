/*
 * One-shot layout listener for the app drawer grid: after the first layout it unregisters itself,
 * stores the grid width and a 20 dp spacing in static fields, and registers a home-store callback.
 */
package com.welrovan.widget;

import android.view.ViewTreeObserver;

import com.bp.desktop.env.AppEnvironment;
import com.bp.applist.ActivityNavigator;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final AppDrawerGrid grid;

    GridLayoutListener(AppDrawerGrid grid)
    {
        this.grid = grid;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removed first because global layout fires on every layout pass; staying registered would
        // add another store callback each time.
        grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        AppDrawerGrid.gridWidth = grid.getWidth();
        AppDrawerGrid.spacing = ActivityNavigator.dpToPx(20.0F);

        AppEnvironment.getHomeStore().addCallback(new AppListCallback(this));
    }
}
