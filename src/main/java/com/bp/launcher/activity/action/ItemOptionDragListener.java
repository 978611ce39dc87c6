/*
 * Drop target covering the desktop for drags started from an item's options. It clears drag
 * outlines while an item hovers, reports the drag position to the desktop when the drag leaves,
 * and on a drop tries to place the item at the drop point or to merge it with the item in the
 * nearest cell. A successful placement clears the pending drag state of desktop, dock and group
 * popup. A failure shows a not-enough-space toast, cancels that pending state and restores the
 * dragged item.
 */
package com.bp.launcher.activity.action;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.applist.DragView;
import com.bp.applist.ItemLocation;
import com.bp.desktop.callback.DropTarget;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.welrovan.widget.CellContainer;
import com.welrovan.widget.Desktop;
import com.welrovan.widget.ItemOptionView;

import live.wallpaper.t910000812.R;

class ItemOptionDragListener implements DropTarget {
    final ItemOptionBinder outer;
    final HomeActivity home;
    final ItemOptionView optionView;


    ItemOptionDragListener ( ItemOptionBinder outer, HomeActivity home, ItemOptionView optionView ) {
        this.outer = outer;
        this.home = home;
        this.optionView = optionView;
    }


    @Override
    public void onDragEnter ( DragView dragView, PointF dragCoordinates ) {

    }

    @Override
    public void onDragOver ( DragView dragView, PointF dragCoordinates ) {
        // Each hover update clears the outlines on every page and hides the option view's drag
        // overlay.
        for ( CellContainer pg : home.getDesktop().getPages() ) {
            pg.clearDragOutline();
        }

        optionView.hideDragOverlay();
    }

    @Override
    public void onDragExit ( DragView dragView, PointF dropCoordinates ) {
        // Coordinates are cast to int, dropping any fraction, before the desktop updates its drag
        // position.
        home.getDesktop().updateDragPosition( (int) dropCoordinates.x, (int) dropCoordinates.y );
    }

    @Override
    public void onDragEnd ( DragView dragView, PointF dropCoordinates ) {
        // Options are reset and the app drawer is closed on every drag end; the grid is unhidden only
        // when the show-grid setting is on.
        home.getItemOption().reset();
        home.closeAppDrawer();


        if ( AppEnvironment.getAppSettings().isDesktopShowGrid() ) {
            home.getDock().setHideGrid( false );

            for ( CellContainer cellContainer : home.getDesktop().getPages() ) {
                cellContainer.setHideGrid( false );
            }
        }

    }

    /**
     * A cancelled drag clears every outline and, when the show-grid setting is on, hides the grid
     * again, the reverse of onDragEnd.
     */
    @Override
    public void onDragCancel () {
        for ( CellContainer c : home.getDesktop().getPages() ) {
            c.clearDragOutline();
        }
        if ( AppEnvironment.getAppSettings().isDesktopShowGrid() ) {
            home.getDock().setHideGrid( true );
            for ( CellContainer cellContainer : home.getDesktop().getPages() ) {
                cellContainer.setHideGrid( true );
            }
        }
    }

    @Override
    public View getView () {
        // The whole desktop view is this target's area.
        return home.getDesktop();
    }

    @Override
    public void onDropItem ( DragView dragView, PointF dropCoordinates, Item item ) {
        // A drawer drag is ignored while the drawer is still open; otherwise the item is reset
        // before it is placed.
        if ( DragView.DRAWER.equals( dragView ) ) {
            if ( home.getDrawer2().isOpen ) {

                return;
            } else {
                item.reset();
            }
        }
        int x = (int) dropCoordinates.x;
        int y = (int) dropCoordinates.y;
        CellContainer cellLayout;

        // place the item at the drop point, otherwise try to drop it onto the item already there
        if ( home.getDesktop().addItemToPoint( item, x, y ) ) {
            home.getDesktop().clearPending();
            home.getDock().clearPending();
            home.getGroupPopup().resetDragState();
            // The item is saved on the desktop page currently shown.
            HomeActivity.dataManager.saveItem( item, home.getDesktop().getCurrentItem(), ItemLocation.Desktop );

        } else {
            Point dropCoordinate = new Point();
            cellLayout = home.getDesktop().getCurrentPage();
            // The nearest cell that fits the item's span is filled into dropCoordinate; the view
            // in that cell, if any, is the merge candidate.
            cellLayout.findNearestCell( dropCoordinate, x, y, item._spanX, item._spanY, false );


            View occupied = cellLayout.getChildViewAt( dropCoordinate );
            if ( occupied != null ) {
                Item occupiedItem = (Item) occupied.getTag();
                // mergeDroppedItem reports whether the dropped and occupied items could be
                // combined on the current page.
                boolean done = Desktop.mergeDroppedItem( home, item, occupiedItem, occupied, cellLayout, home.getDesktop().getCurrentItem(), ItemLocation.Desktop, home.getDesktop() );
                if ( done ) {
                    home.getDesktop().clearPending();
                    home.getDock().clearPending();
                    home.getGroupPopup().resetDragState();
                } else {
                    ActivityNavigator.showToast( home, R.string.toast_not_enough_space );
                    home.getDesktop().cancelPending();
                    home.getDock().cancelPending();
                    home.getGroupPopup().restoreDraggedItem();
                }
            } else {
                ActivityNavigator.showToast( home, R.string.toast_not_enough_space );
                home.getDesktop().cancelPending();
                home.getDock().cancelPending();
                home.getGroupPopup().restoreDraggedItem();
            }
        }
    }

    @Override
    public boolean acceptDrop ( DragView dragView, PointF coordinate, boolean handledAction ) {
        // Folder drags are accepted without touching the options; search drags keep them open and
        // any other source dismisses them. Every drop is accepted.
        if ( DragView.FOLDER.equals( dragView ) ) {
            return true;
        }

        if ( !DragView.SEARCH.equals( dragView ) ) {
            home.getItemOption().dismissOptions( home );
        }
        return true;
    }
}
