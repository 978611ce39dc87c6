/*
 * Starts LockAndUnLockScreenService on any broadcast it receives, but only before Android O and
 * only while DownloadDatabase reports the locker as enabled.
 */
package com.bp.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bp.download.db.DownloadDatabase;

public class UnlockProtectReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return;

		boolean enabled = DownloadDatabase.getInstance(context).isLockerEnabled();
		if (enabled) {
			context.startService(new Intent(context, LockAndUnLockScreenService.class));
		}
	}
}
