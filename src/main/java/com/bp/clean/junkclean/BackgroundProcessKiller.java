package com.bp.clean.junkclean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bp.applist.SettingsManager;
import com.bp.clean.model.CheckableJunkItem;
import com.bp.clean.model.JunkChild;

import java.util.List;

/**
 * Kills the background processes of removable apps, skipping this app's own process.
 */
public class BackgroundProcessKiller {
	
	/**
	 * delete background processes
	 * 
	 * @param context
	 */
	public static void killBackgroundProcesses(Context context, List<JunkChild> junks) {
		
		// A null context, null list or empty list is a no-op.
		if (context == null || junks == null || junks.size() == 0) {
			return;
		}
		
		boolean keepInputMethod = SettingsManager.getInstance().isKeepInputMethodEnabled();
		PackageManager pm = context.getPackageManager();
		ActivityManager am = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		String ownPackage = context.getPackageName();
		String inputMethodPackage = getDefaultInputMethodPackage(context);
		if (procInfos != null) {
			for (ActivityManager.RunningAppProcessInfo proc : procInfos) {
				if (proc != null && proc.processName != null && proc.processName.length() > 0) {
					try {
						final String processName = proc.processName;
						final String[] pkgNameList = proc.pkgList;
						final int pid = proc.pid;
						// Looks the process name up as a package name. Processes whose names are
						// not package names throw, and the exception is swallowed, so they are
						// skipped.
						final PackageInfo packInfo = pm.getPackageInfo(processName, 0);
						final ApplicationInfo appInfo = packInfo.applicationInfo;
						
						// Passes only for processes whose app is a checked item in the list.
						if (!isUidSelected(junks, appInfo.uid)) {
							continue;
						}
						
						// appInfo was already dereferenced just above, so this null check cannot
						// prevent a failure.
						if (appInfo != null && isRemovable(appInfo)) {
							if (processName.equals(ownPackage)) {
								continue;
							}
							
							if (isOwnProcess(context, processName)) {
								continue;
							}
							
							if (keepInputMethod) {
								int length = pkgNameList.length;
								for (int i = 0; i < length; i++) {
									if (pkgNameList[i].equals(inputMethodPackage)) {
										// This continue only moves the inner loop forward and
										// excludes nothing.
										continue;
									}
								}
								// nothing is killed while this setting is on
								continue;
							}
							
							// Only affects processes the system regards as in the background.
							am.killBackgroundProcesses(processName);
						}
					} catch (Exception e) {
						
					}
				}
			}
		}
		
	}
	
	private static boolean isUidSelected(List<JunkChild> junks, int uid) {
		for (JunkChild item : junks) {
			if (item instanceof CheckableJunkItem) {
				if (((CheckableJunkItem) item).getCheckState() == 1 && ((CheckableJunkItem) item).getAppInfo().uid == uid) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True for updated system apps and for non-system apps.
	 */
	public static boolean isRemovable(ApplicationInfo info) {
		if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
			return true;
		}
		
		if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			return true;
		}
		
		return false;
	}
	
	private static boolean isOwnProcess(Context context, String processName) {
		if (TextUtils.isEmpty(processName)) {
			return false;
		}
		
		if (context.getPackageName().equals(processName)) {
			return true;
		}
		
		return false;
	}
	
	private static String getDefaultInputMethodPackage(Context context) {
		
		InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> mInputMethodProperties = mInputMethodManager.getEnabledInputMethodList();
		String desDInput = android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);
		// Returns the package of the enabled input method whose id matches the secure default
		// setting, or "" if none matches.
		final int N = mInputMethodProperties == null ? 0 : mInputMethodProperties.size();
		for (int i = 0; i < N; i++) {
			InputMethodInfo imi = mInputMethodProperties.get(i);
			if (imi.getId().equals(desDInput)) {
				return imi.getPackageName();
			}
		}
		return "";
	}
	
}
