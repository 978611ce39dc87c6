/*
 * Opens item-related dialogs through DialogUtils, wrapping the caller's callbacks in
 * OptionClickListener and TextInputListener so that dialog results reach them.
 */
package com.bp.launcher.activity.action;

import android.content.Context;

import com.bp.desktop.callback.IndexListener;
import com.bp.desktop.callback.SearchTextListener;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.DialogUtils;

public class ItemActionHandler2 implements AppEnvironment.LauncherActions {
    @Override
    public void showAppPicker(Context context, IndexListener indexListener) {
        // Choosing the first option reports index 8 to indexListener; other choices report
        // nothing.
        DialogUtils.showOptionsDialog(context, new OptionClickListener(this, indexListener));
    }

    @Override
    public void showItemMenuWithCallback(Context ctx, Item item, SearchTextListener uiCallback) {
        // The dialog is prefilled with the item's label, and the entered text is passed to
        // uiCallback unchanged.
        DialogUtils.showInputDialog("Edit Item", item.getLabel(), ctx,
                new TextInputListener(this, uiCallback));
    }

    @Override
    public void showItemMenu(Context ctx, Item item) {
        DialogUtils.showItemDialog(ctx, item);
    }
}
