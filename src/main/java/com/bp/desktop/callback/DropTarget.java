package com.bp.desktop.callback;

import android.graphics.PointF;
import android.view.View;

import com.bp.applist.DragView;
import com.bp.launcher.model.Item;

/**
 * A view that takes part in dragging an item. The drag overlay asks acceptDrop when a drag
 * starts and then calls onDragEnd; while the pointer moves it calls onDragEnter on entering the
 * view, onDragExit on each move inside it and onDragOver when it leaves; onDropItem goes to the
 * target under the release point, and onDragCancel to every target when the drag is over.
 */
public interface DropTarget {
    View getView();

    boolean acceptDrop(DragView dragView, PointF point, boolean inside);

    void onDragEnd(DragView dragView, PointF point);

    void onDragEnter(DragView dragView, PointF point);

    void onDragExit(DragView dragView, PointF point);

    void onDragOver(DragView dragView, PointF point);

    void onDropItem(DragView dragView, PointF point, Item item);

    void onDragCancel();
}
