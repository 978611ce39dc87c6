/*
 * Serves as the dock's drop target, deciding where a dragged item lands when it is released over
 * the dock. A drop first tries a free dock cell, then a merge with whatever item sits in the
 * nearest cell, and otherwise shows a not-enough-space toast. On success the desktop and dock
 * pending state is cleared and the group popup's drag state is reset. On failure the pending
 * changes are cancelled and the popup restores the dragged item. The drag-over, exit and cancel
 * callbacks update the dock highlight and hide the option view while a drag passes over.
 */
package com.bp.launcher.activity.action;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.applist.DragView;
import com.bp.applist.ItemLocation;
import com.bp.desktop.callback.DropTarget;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.welrovan.widget.Desktop;
import com.welrovan.widget.ItemOptionView;

import live.wallpaper.t910000812.R;

class DragDropHandler implements DropTarget {
    final ItemOptionBinder binder;
    final HomeActivity activity;
    final ItemOptionView optionView;

    DragDropHandler(ItemOptionBinder binder, HomeActivity activity, ItemOptionView optionView) {
        this.binder = binder;
        this.activity = activity;
        this.optionView = optionView;
    }

    @Override
    public boolean acceptDrop(DragView dragView, PointF point, boolean flag) {
        // Every drop is accepted here, so onDropItem must handle rejection itself through the
        // toast-and-cancel path.
        return true;
    }

    @Override
    public void onDropItem(DragView dragView, PointF pointF, Item item) {
        // Drawer drags are dropped silently while the drawer is drag-locked; otherwise the item is
        // reset before it is placed.
        if (DragView.DRAWER.equals(dragView)) {
            if (this.activity.getDrawer2().dragLocked) {
                return;
            }
            item.reset();
        }
        // Coordinates are truncated to whole pixels, so 120.7 becomes 120.
        int x = (int) pointF.x;
        int y = (int) pointF.y;
        // A successful direct placement persists the item to the dock at index 0 after clearing
        // all pending state.
        if (this.activity.getDock().placeItem(item, x, y)) {
            this.activity.getDesktop().clearPending();
            this.activity.getDock().clearPending();
            this.activity.getGroupPopup().resetDragState();
            HomeActivity.itemStore.saveItem(item, 0, ItemLocation.Dock);
            return;
        }
        Point point = new Point();
        // findNearestCell writes the cell for the item's span into point, which is then used to
        // look up any occupant.
        this.activity.getDock().findNearestCell(point, x, y, item._spanX, item._spanY, false);
        View childView = this.activity.getDock().getChildViewAt(point);
        // An occupied cell gets a merge attempt; an empty nearest cell means placeItem already
        // failed for lack of room.
        if (childView != null) {
            // try to combine the dropped item with the one already in that cell
            if (Desktop.mergeDroppedItem(this.activity, item, (Item) childView.getTag(), childView, this.activity.getDock(), 0, ItemLocation.Dock, this.activity.getDock())) {
                this.activity.getDesktop().clearPending();
                this.activity.getDock().clearPending();
                this.activity.getGroupPopup().resetDragState();
                return;
            }
            // The merge was refused, so the drop is rolled back in the same way as the no-occupant
            // case below.
            ActivityNavigator.showToast(this.activity, R.string.toast_not_enough_space);
            this.activity.getDesktop().cancelPending();
            this.activity.getDock().cancelPending();
            this.activity.getGroupPopup().restoreDraggedItem();
            return;
        }
        ActivityNavigator.showToast(this.activity, R.string.toast_not_enough_space);
        this.activity.getDesktop().cancelPending();
        this.activity.getDock().cancelPending();
        this.activity.getGroupPopup().restoreDraggedItem();
    }

    @Override
    public void onDragEnd(DragView dragView, PointF pointF) {
    }

    @Override
    public void onDragOver(DragView dragView, PointF pointF) {
        // The highlight is cleared and the item options are hidden on every drag-over event.
        this.activity.getDock().clearHighlight();
        this.optionView.hideOptions();
    }

    @Override
    public void onDragEnter(DragView dragView, PointF pointF) {
    }

    @Override
    public void onDragExit(DragView dragView, PointF pointF) {
        // Exit coordinates are forwarded to the dock's own onDragOver handling, truncated to ints.
        this.activity.getDock().onDragOver((int) pointF.x, (int) pointF.y);
    }

    @Override
    public View getView() {
        return this.activity.getDock();
    }

    @Override
    public void onDragCancel() {
        // A cancelled drag only clears the highlight; it leaves pending state untouched.
        this.activity.getDock().clearHighlight();
    }
}
