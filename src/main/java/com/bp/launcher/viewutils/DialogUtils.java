package com.bp.launcher.viewutils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bp.launcher.model.Item;

import live.wallpaper.t910000812.R;

/**
 * The launcher's small dialogs: pick an action, show an item, edit a text.
 */
public class DialogUtils {

    /**
     * Called with the text entered when the dialog is confirmed.
     */
    public interface TextInputCallback {
        void onTextEntered(String text);
    }

    /**
     * Lists the actions that can be put on the desktop.
     */
    public static void showOptionsDialog(Context context, MaterialDialog.ListCallback callback) {
        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.home_add_action))
                .items(context.getResources().getStringArray(R.array.home_actions))
                .itemsCallback(callback)
                .negativeText(context.getString(android.R.string.cancel))
                .show();
    }

    /**
     * Shows the item's name and where it is placed.
     */
    public static void showItemDialog(Context context, Item item) {
        new MaterialDialog.Builder(context)
                .title(item.getLabel())
                .content(item.getLocationInfo())
                .positiveText(context.getString(android.R.string.ok))
                .show();
    }

    public static void showInputDialog(String title, String text, Context context, final TextInputCallback callback) {
        final EditText input = new EditText(context);
        input.setText(text);
        input.setSelectAllOnFocus(true);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onTextEntered(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
