/*
 * Wraps another dialog click listener. Each click first dismisses the dialog and stores the choice
 * as the boolean preference "can_load_mobie" (true on confirm, false on forbid). It then forwards
 * the click to the wrapped listener if there is one.
 */
package com.bp.util;

import android.app.AlertDialog;
import android.content.Context;

import com.bp.widget.DialogHelper;

final class ConfirmDialogListener implements DialogHelper.OnAlertDialogClickListener {
    
    final AlertDialog dialog;
    final DialogHelper.OnAlertDialogClickListener listener;
    final Context context;
    
    ConfirmDialogListener(AlertDialog dialog, Context context, DialogHelper.OnAlertDialogClickListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public void onConfirmClick() {
        dialog.dismiss();
        // The preference is written before the inner listener runs, so that listener already sees
        // the new value.
        PrefsUtils.putBoolean2(context, "can_load_mobie", true);
        if (null != listener) {
            listener.onConfirmClick();
        }
    }
    
    @Override
    public void onForbidClick() {
        dialog.dismiss();
        PrefsUtils.putBoolean2(context, "can_load_mobie", false);
        if (null != listener) {
            listener.onForbidClick();
        }
    }
}
