/*
 * Builds a themed popup dialog, places its window according to a numeric position code, and wraps
 * show, dismiss and state queries on it. showWithPosition creates the dialog, so it must run
 * before show, dismiss, isShowing2 or getContext, all of which dereference the dialog field. The
 * inner dialog class passes touches and key presses to an optional listener, and lets the menu key
 * cancel the dialog while the shared cancelOnBack flag is set.
 */
package com.bp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import live.wallpaper.t910000812.R;

public class DialogHelper2
{
	/**
	 * Read by the inner dialog's key handling. Position code 4 clears it, and nothing shown sets
	 * it back for later calls on the same helper.
	 */
	public boolean cancelOnBack = true;
	protected PopupDialog dialog;

	Object tag = null;

	/**
	 * A non-null view takes precedence over resId. Each call replaces the dialog field with a new
	 * dialog. If the dialog has no window, the method returns before any layout change.
	 */
	public void showWithPosition(Activity activity, View view, int resId, int position, boolean isFullWidth)
	{
		dialog = new PopupDialog(activity, R.style.popBottomDialog);
		if (view == null)
		{
			dialog.setContentView(resId);
		} else
		{
			dialog.setContentView(view);
		}
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window == null)
		{
			return;
		}
		WindowManager.LayoutParams layoutparams = window.getAttributes();
		if (isFullWidth)
		{
			WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
			// The activity window's width value is copied as-is.
			layoutparams.width = attr.width;
		}
		// Codes 1, 2 and 5 to 8 set gravity and window flags, code 4 only clears cancelOnBack, and
		// any other code leaves the default attributes.
		switch (position)
		{
			case 0x1:
				layoutparams.gravity = 0x50;
				// Case 1 only clears bit 0x2 of the flags; cases 2 and 5 to 8 clear it and also
				// set bit 8.
				layoutparams.flags = layoutparams.flags & 0xfffffffd;
				if (Build.VERSION.SDK != null)
					Integer.valueOf(Build.VERSION.SDK).intValue();
				break;
			case 0x2:
				layoutparams.gravity = 0x35;
				layoutparams.flags = layoutparams.flags & 0xfffffffd | 8;
				if (Build.VERSION.SDK != null)
					Integer.valueOf(Build.VERSION.SDK).intValue();
				break;
			case 0x4:
				cancelOnBack = false;
				break;
			case 0x5:
				layoutparams.flags = layoutparams.flags & 0xfffffffd | 8;
				layoutparams.gravity = 0x33;
				break;
			case 0x6:
				layoutparams.flags = layoutparams.flags & 0xfffffffd | 8;
				layoutparams.gravity = 0x31;
				// The window animation is applied only when the SDK string parses to a level above
				// 3.
				if (Build.VERSION.SDK != null && Integer.valueOf(Build.VERSION.SDK).intValue() > 3)
					window.setWindowAnimations(R.style.CustomDialogTheme);
				break;
			case 0x7:
				layoutparams.flags = layoutparams.flags & 0xfffffffd | 8;
				layoutparams.gravity = 0x35;
				// Offsets the window 48 dp on the y axis, converted with the dialog's own context,
				// which gives 96 px at density 2.0.
				layoutparams.y = dpToPx(getContext(), 48F);
				layoutparams.height = -2;
				layoutparams.width = -2;
				if (Build.VERSION.SDK != null)
					Integer.valueOf(Build.VERSION.SDK).intValue();
				break;
			case 0x8:
				layoutparams.flags = layoutparams.flags & 0xfffffffd | 8;
				layoutparams.gravity = 0x51;
				if (Build.VERSION.SDK != null && Integer.valueOf(Build.VERSION.SDK).intValue() > 3)
					window.setWindowAnimations(R.style.CustomDialogTheme);
				break;
		}
		window.setAttributes(layoutparams);
	}

	public Context getContext()
	{
		return dialog.getContext();
	}

	public boolean isShowing2()
	{
		return dialog.isShowing();
	}

	public void show()
	{
		dialog.show();
	}

	public int dpToPx(Context context, float dp)
	{
		// Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public void dismiss()
	{
		dialog.dismiss();
	}

	/**
	 * A non-static inner class, so its key handling can read the helper's cancelOnBack field.
	 */
	public class PopupDialog extends Dialog
	{

		private DialogEventListener touchListener = null;

		public PopupDialog(Context context, int theme)
		{
			super(context, theme);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event)
		{
			// The listener only observes touches; every event still goes on to the normal
			// dispatch.
			if (touchListener != null)
			{
				touchListener.onTouch(event);
			}
			return super.dispatchTouchEvent(event);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			if (touchListener != null)
			{
				// A listener that returns true consumes the key before any other handling.
				if (touchListener.onKey(keyCode, event))
				{
					return true;
				}
			}

			// The menu key cancels a showing dialog while cancelOnBack is set; any other key goes
			// to the default Dialog handling.
			if (keyCode == KeyEvent.KEYCODE_MENU)
			{
				if (cancelOnBack)
				{
					if (isShowing())
					{
						cancel();
						return true;
					}
				}
			}
			return super.onKeyDown(keyCode, event);
		}
	}

}
