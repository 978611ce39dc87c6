/*
 * On Android versions before O, opens the lock-screen activity when the screen turns on and no
 * call is in progress, then keeps the lock service running. The enabled flag and the resource path
 * both come from DownloadDatabase.
 */
package com.bp.lockscreen;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bp.download.db.DownloadDatabase;
import com.bp.util.Logger;

public class UnLockScreenReceiver extends BroadcastReceiver {
	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
	 * refresh its path extra each time.
	 */
	private PendingIntent createUnlockIntent(Context context) {
		Intent unlockIntent = new Intent();
		unlockIntent.setClass(context, ActLockScreen.class);
		String path = DownloadDatabase.getInstance(context).getLockerPath();
		Logger.logDebug("LivewWallpaperService Locker getWallpaperResDirPath preview is false,path="+path);
		unlockIntent.putExtra("unlockResFilePath", path);
		unlockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		return PendingIntent.getActivity(context, 0, unlockIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// On O and later this receiver does nothing at all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return;

		boolean enabled = DownloadDatabase.getInstance(context).isLockerEnabled();
		if (!enabled) {
			Logger.logError("screen lock is off");
			return;
		}
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			TelephonyManager telephone = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// The lock screen launches only while the call state is idle, so it never covers a
			// ringing or active call.
			if (telephone.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
				try {
					createUnlockIntent(context).send();
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
				}
			}

		}
		// Any broadcast that gets past the enabled check starts the service, not only
		// ACTION_SCREEN_ON.
		context.startService(new Intent(context,LockAndUnLockScreenService.class));
	}
}
