package com.bp.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no confirmation dialog: a message with a confirm (OK) and a forbid (Cancel) button that
 * report to the listener set last.
 */
public class DialogHelper {
    private final AlertDialog dialog;
    private OnAlertDialogClickListener listener;

    public interface OnAlertDialogClickListener {
        void onConfirmClick();

        void onForbidClick();
    }

    public DialogHelper(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new ButtonListener(true));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new ButtonListener(false));
    }

    public void setMsg(String msg) {
        dialog.setMessage(msg);
    }

    public void setListener(OnAlertDialogClickListener listener) {
        this.listener = listener;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    private final class ButtonListener implements DialogInterface.OnClickListener {
        private final boolean confirm;

        ButtonListener(boolean confirm) {
            this.confirm = confirm;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            if (listener == null) {
                return;
            }
            if (confirm) {
                listener.onConfirmClick();
            } else {
                listener.onForbidClick();
            }
        }
    }
}
