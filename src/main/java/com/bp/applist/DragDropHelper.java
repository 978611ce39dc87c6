package com.bp.applist;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.FolderPopupCallback;

/**
 * Starts dragging an item over the home screen's drag overlay.
 */
public class DragDropHelper {

    /**
     * Shows the item under the finger on the overlay; the container it came from keeps the item
     * and its view until the drop is confirmed or reverted.
     */
    public static void startDrag(View view, Item item, DragView action, FolderPopupCallback callback) {
        HomeActivity home = HomeActivity.instance;
        if (home == null || home.getItemOption() == null) {
            return;
        }
        home.getItemOption().startDrag(view, item, action);
        if (callback != null) {
            callback.holdView(item, view);
        }
    }

    /**
     * A long press that starts a drag, unless the desktop is locked.
     */
    public static View.OnLongClickListener createLongClickListener(final Item item, final DragView action,
                                                                   final FolderPopupCallback callback) {
        return view -> {
            if (AppEnvironment.getAppSettings().isDesktopLock()) {
                return false;
            }
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            startDrag(view, item, action, callback);
            return true;
        };
    }

    public static View.OnLongClickListener createDragListener(Item item, DragView action, FolderPopupCallback callback) {
        return createLongClickListener(item, action, callback);
    }
}
