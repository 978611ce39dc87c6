package com.bp.launcher.viewutils;

import android.content.Context;
import android.view.View;

import com.bp.applist.DragDropHelper;
import com.bp.applist.DragView;
import com.bp.desktop.applist.ItemViewMode;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.Item;
import com.bp.launcher.widget.clock.ClockTimeReceiver;
import com.bp.launcher.widget.clock.ClockView;
import com.welrovan.widget.AppItemView;

/**
 * Builds the view that shows an item on the desktop or in the dock. The view's tag is the item.
 */
public class ItemViewFactory {
    /**
     * The custom view value of the clock.
     */
    public static final int CLOCK = 14;

    /**
     * Returns null for an item that has no view (an unknown custom view).
     */
    public static View create(Context context, FolderPopupCallback callback, ItemViewMode mode, Item item) {
        View view;
        if (Item.Type.WIDGET.equals(item.getType())) {
            if (item._actionValue != CLOCK) {
                return null;
            }
            ClockView clock = new ClockView(context);
            final ClockTimeReceiver receiver = new ClockTimeReceiver(context, clock);
            // The time broadcasts are received only while the clock is on screen.
            clock.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    receiver.register();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    receiver.unregister();
                }
            });
            view = clock;
            view.setOnLongClickListener(DragDropHelper.createLongClickListener(item, DragView.DESKTOP, callback));
        } else {
            AppItemView.ItemViewBuilder builder = new AppItemView.ItemViewBuilder(context)
                    .withIconSize(AppEnvironment.getAppSettings().getIconSize())
                    .withShowLabel(AppEnvironment.getAppSettings().isDesktopShowLabel());
            if (Item.Type.GROUP.equals(item.getType())) {
                builder.withFolderItem(context, callback, item);
            } else if (Item.Type.ACTION.equals(item.getType())) {
                builder.withSpecialItem(item);
            } else {
                builder.withItem(item);
            }
            builder.withLongClick(item, DragView.DESKTOP, callback);
            view = builder.build();
        }
        view.setTag(item);
        return view;
    }
}
