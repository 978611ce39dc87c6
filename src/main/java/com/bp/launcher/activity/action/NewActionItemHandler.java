/*
 * Adds an action item to the current desktop page. showActionPicker opens the picker with this
 * handler as listener, and the chosen index becomes a new action item in the free cell that
 * findFreeSpace returns.
 */
package com.bp.launcher.activity.action;

import android.graphics.Point;

import com.bp.applist.ActivityNavigator;
import com.bp.desktop.callback.IndexListener;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

import live.wallpaper.t910000812.R;

public class NewActionItemHandler implements IndexListener {
    private HomeActivity home;

    public NewActionItemHandler ( HomeActivity home ) {
        this.home = home;
    }

    public void showActionPicker () {
        AppEnvironment.getActions().showAppPicker( home, this );
    }

    @Override
    public void onIndexSelected ( int which ) {
        Point vacant = home.getDesktop().getCurrentPage().findFreeSpace();
        // A null result means the page has no room; a toast is shown and nothing is added.
        if ( vacant != null ) {
            Item item = Item.newActionItem( which );
            home.getDesktop().addItemToCell( item, vacant.x, vacant.y );
        } else {
            ActivityNavigator.showToast( home, R.string.toast_not_enough_space );
        }
    }
}
