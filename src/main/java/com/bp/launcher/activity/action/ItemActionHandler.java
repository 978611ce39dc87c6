/*
 * Renames a home screen item. editLabel remembers the item and opens the item menu with this
 * handler as text listener, and onTextChanged then saves the new label and redraws the item.
 * editLabel must run first, since onTextChanged works on the stored item.
 */
package com.bp.launcher.activity.action;

import android.graphics.Point;
import android.view.View;

import com.bp.applist.ItemLocation;
import com.bp.desktop.callback.SearchTextListener;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.welrovan.widget.Desktop;
import com.welrovan.widget.Dock;

public class ItemActionHandler implements SearchTextListener {
    private Item item;
    private HomeActivity home;

    public ItemActionHandler ( HomeActivity home ) {
        this.home = home;
    }

    public void editLabel ( Item item ) {
        this.item = item;
        AppEnvironment.getActions().showItemMenuWithCallback( home, item, this );
    }

    @Override
    public void onTextChanged ( String text ) {
        // The label is stored through the widget store before any view work, so it is saved even
        // when the view is not redrawn.
        item.setLabel( text );
        AppEnvironment.getWidgetStore().updateItem( item );

        // The item's stored cell coordinates locate its old view and are reused to add it back at
        // the same cell.
        Point position = new Point( item._x, item._y );
        ItemLocation location = item._location;
        // An item with no location keeps its saved label but its view is not rebuilt.
        if ( location == null ) {
            return;
        }
        // re-add the item at its cell so the new label is shown
        if ( location.equals( ItemLocation.Desktop ) ) {
            Desktop desktop = home.getDesktop();
            View pageView = desktop.getCurrentPage().getChildViewAt( position );
            desktop.removeItem( pageView, false );
            desktop.addItemToCell( item, item._x, item._y );
        } else {
            Dock dock = home.getDock();
            View dockView = dock.getChildViewAt( position );
            home.getDock().dismissView( dockView, false );
            dock.addItemAt( item, item._x, item._y );
        }


    }

}
