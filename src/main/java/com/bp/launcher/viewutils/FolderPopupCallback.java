package com.bp.launcher.viewutils;

import android.view.View;

import com.bp.launcher.model.Item;

/**
 * A container that item views are built for (desktop, dock, folder popup). A drag started from it
 * hands over the dragged item and view with holdView; addItem places an item back on a page.
 */
public interface FolderPopupCallback {
    void holdView(Item item, View view);

    boolean addItem(Item item, int page);
}
