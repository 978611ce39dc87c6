/*
 * Drop target on the left screen edge that pages the desktop left while an item is held there.
 * Entering posts ScrollLeftRunnable, which reposts itself every second, and fades the edge view to
 * 0.9 alpha. A drag-over or a cancel removes all pending callbacks on the handler and fades the
 * view out. It handles no drop itself but accepts every drop.
 */
package com.bp.launcher.activity.action;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import com.bp.applist.DragView;
import com.bp.desktop.callback.DropTarget;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

class LeftEdgeDragListener implements DropTarget {
    final ItemOptionBinder outer;
    final HomeActivity home;
    final Handler handler;
    final View view;
    /**
     * Created once per listener, so the same runnable is posted and removed on every entry.
     */
    Runnable scrollRunnable;

    LeftEdgeDragListener ( ItemOptionBinder outer, HomeActivity home, Handler handler, View view ) {
        this.outer = outer;
        this.home = home;
        this.handler = handler;
        this.view = view;
        scrollRunnable = new ScrollLeftRunnable( this);
    }

    @Override
    public void onDragEnter ( DragView view, PointF dragCoordinates ) {
        // The first page step runs as soon as the handler gets to it; the runnable then repeats by
        // itself.
        handler.post( scrollRunnable );
        this.view.animate().alpha( 0.9f );
    }

    @Override
    public void onDragOver ( DragView view, PointF dragCoordinates ) {
        // Passing null removes every callback and message on this handler, so any other work
        // posted to it is dropped too.
        handler.removeCallbacksAndMessages( null );
        this.view.animate().alpha( 0 );

    }

    @Override
    public void onDragExit ( DragView view, PointF dragCoordinates ) {

    }

    @Override
    public View getView () {
        return view;
    }

    @Override
    public void onDragEnd ( DragView view, PointF dropCoordinates ) {

    }

    @Override
    public void onDragCancel () {
        handler.removeCallbacksAndMessages( null );
        this.view.animate().alpha( 0 );
    }

    @Override
    public void onDropItem ( DragView view, PointF dropCoordinates, Item item ) {

    }

    @Override
    public boolean acceptDrop ( DragView view, PointF coordinate, boolean handledAction ) {
        return true;
    }

}
