/*
 * Wires one ItemOptionView to four drop targets: the left edge, the right edge, the option view
 * itself, and the dock's DragDropHandler. The two edge listeners share a single Handler.
 */
package com.bp.launcher.activity.action;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.bp.launcher.activity.HomeActivity;
import com.welrovan.widget.ItemOptionView;

public class ItemOptionBinder {
    public void addOptionCallbacks(@NonNull HomeActivity homeActivity, @NonNull View leftView, @NonNull View rightView, @NonNull ItemOptionView optionView) {
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        optionView.addDropTarget(new LeftEdgeDragListener(this, homeActivity, handler, leftView));
        optionView.addDropTarget(new RightEdgeDragListener(this, homeActivity, handler, rightView));
        optionView.addDropTarget(new ItemOptionDragListener(this, homeActivity, optionView));
        optionView.addDropTarget(new DragDropHandler(this, homeActivity, optionView));
    }
}
