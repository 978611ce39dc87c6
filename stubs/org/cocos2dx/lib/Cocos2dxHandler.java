// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * Shows, on the main thread, the dialogs the engine asks for: message 1 carries a DialogMessage (a
 * plain dialog), message 2 an EditBoxMessage (a text entry whose result goes back to the engine).
 */
public class Cocos2dxHandler extends Handler {
    private static final int HANDLER_SHOW_DIALOG = 1;
    private static final int HANDLER_SHOW_EDITBOX_DIALOG = 2;

    private final Activity activity;

    public Cocos2dxHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == HANDLER_SHOW_DIALOG) {
            DialogMessage dialog = (DialogMessage) msg.obj;
            new AlertDialog.Builder(activity)
                    .setTitle(dialog.title)
                    .setMessage(dialog.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else if (msg.what == HANDLER_SHOW_EDITBOX_DIALOG) {
            EditBoxMessage box = (EditBoxMessage) msg.obj;
            final EditText input = new EditText(activity);
            input.setText(box.content);
            if (box.maxLength > 0) {
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(box.maxLength)});
            }
            new AlertDialog.Builder(activity)
                    .setTitle(box.title)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok,
                            (d, which) -> Cocos2dxHelper.setEditTextDialogResult(input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    public static class DialogMessage {
        public final String title;
        public final String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static class EditBoxMessage {
        public final String title;
        public final String content;
        public final int inputMode;
        public final int inputFlag;
        public final int returnType;
        public final int maxLength;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
}
