/*
 * Dialog key listener that withdraws a pending reward-ad request when Back is pressed.
 */
package com.bp.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final ActMainActivity activity;

    BackKeyListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is Android's KEYCODE_BACK; onKey fires on both press and release, and
        // clearing the flag twice is harmless.
        if(keyCode == 4){
				activity.rewardManager.cancelRequest();
			}
        // Returning false leaves the key to the dialog's default handling, so Back still dismisses
        // it.
        return false;
    }
}
