/*
 * Process-wide singleton that holds the latest junk scan results (group list and total size), a
 * scanning flag and a listener, and gives access to the installed-app cache. It keeps the
 * application context rather than the caller's, and hands the cache a handler bound to the main
 * looper. Stored junk groups are short-lived: each setJunkGroups call schedules them to be cleared
 * six seconds later.
 */
package com.bp.clean.junkclean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bp.clean.model.AppInfo;
import com.bp.clean.model.JunkGroup;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class JunkCleanManager extends BaseJunkManager {
	
	Context context;
	private List<JunkGroup> junkGroups;
	public long totalSize;
	private AppInfoCache appCache;
	private static volatile JunkCleanManager instance;
	private JunkCleanActivity.JunkCleanListener listener;
	private int mode = 2;
	private Handler handler = new MessageHandler(this, Looper.getMainLooper());
	private boolean scanning = false;
	
	final void clearJunkGroups() {
		junkGroups = null;
	}
	
	private JunkCleanManager(Context context) {
		this.context = context.getApplicationContext();
		appCache = new AppInfoCache(this.context, handler);
	}
	
	public List<JunkGroup> getJunkGroups() {
		return junkGroups;
	}
	
	public long getTotalSize() {
		return totalSize;
	}
	
	public ConcurrentHashMap<String, AppInfo> getUserApps() {
		return appCache.getUserApps();
	}
	
	public boolean isScanning() {
		return scanning;
	}
	
	public static JunkCleanManager getInstance(Context context) {
		if (instance == null) {
			synchronized (JunkCleanManager.class) {
				if (instance == null) {
					instance = new JunkCleanManager(context);
				}
			}
		}
		return instance;
	}
	
	public ConcurrentHashMap<String, AppInfo> getAllApps() {
		return appCache.getAllApps();
	}
	
	public void setScanning(boolean isScanning) {
		this.scanning = isScanning;
	}
	
	public void setTotalSize(long totalJunk) {
		totalSize = totalJunk;
	}
	
	public void setJunkGroups(List<JunkGroup> list) {
		junkGroups = list;
		
		// new Handler() binds to the calling thread's looper, so this must be called from a thread
		// that has one; after 6000 ms getJunkGroups returns null.
		new Handler().postDelayed(new ClearGroupsTask(this), 6000L);
	}
	
	public JunkCleanActivity.JunkCleanListener getListener() {
		return listener;
	}
	
	public void setListener(JunkCleanActivity.JunkCleanListener listener) {
		this.listener = listener;
	}
	
}
