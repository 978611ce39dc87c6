/*
 * Receives a dialog's touch events and key presses; an onKey that returns true consumes the key.
 */
package com.bp.dialog;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface DialogEventListener
{
	void onTouch(MotionEvent event);

	boolean onKey(int keyCode, KeyEvent event);
}
