/*
 * Builds, once per instance, a snapshot of installed packages as AppInfo records keyed by package
 * name, split into all, user-installed and system maps. The getters load lazily: the first call
 * runs loadPackages, which reads every installed package with its signatures, skips this app's own
 * package, fills each record and then publishes the maps. Later calls return the same maps; if no
 * package manager is available the maps stay null and the getters return null.
 */
package com.bp.clean.junkclean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.format.Formatter;

import com.bp.BpApplication;
import com.bp.clean.model.AppInfo;
import com.bp.util2.AppContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppInfoCache {

	private Context context;
	private Handler handler;
	/**
	 * Packages left out of every map; it holds only the host app's own package name, read from
	 * BpApplication when the class loads.
	 */
	private static final HashSet<String> ownPackageNames = new HashSet<String>();
	private ConcurrentHashMap<String, AppInfo> allApps;
	private ConcurrentHashMap<String, AppInfo> systemApps;
	private ConcurrentHashMap<String, AppInfo> userApps;
	private int loadState = 0;
	private Object lock = new Object();
	
	static {
		ownPackageNames.add(BpApplication.getInstance().getPackageName());
	}
	
	AppInfoCache(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	private boolean isLoaded() {
		return (allApps != null && userApps != null && systemApps!=null);
	}
	
	/**
	 * Synchronized and guarded by isLoaded, so repeated or concurrent callers build the snapshot
	 * once; records go into local maps and the fields are set only after the loop finishes.
	 */
	@SuppressLint("NewApi")
	synchronized private void loadPackages() {
		if (isLoaded()) {
			return;
		}
		final ConcurrentHashMap<String, AppInfo> aApps = new ConcurrentHashMap<String, AppInfo>();
		final ConcurrentHashMap<String, AppInfo> sApps = new ConcurrentHashMap<String, AppInfo>();
		final ConcurrentHashMap<String, AppInfo> uApps = new ConcurrentHashMap<String, AppInfo>();
		
		
		PackageManager pm = BpApplication.getInstance().getPackageManager();
		if (pm == null) {
			return;
		}
		
		List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
		
		for (PackageInfo packageInfo : packageInfos) {
			if (packageInfo == null)
				continue;
			
			if (packageInfo.applicationInfo == null)
				continue;
			
			if (!isNotOwnPackage(packageInfo.applicationInfo.packageName))
				continue;
			
			AppInfo info = new AppInfo();
			info.uid = packageInfo.applicationInfo.uid;
			info.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
			info.versionName = (packageInfo.versionName != null) ? packageInfo.versionName : "";
			info.versionCode = packageInfo.versionCode;
			info.packageName = packageInfo.packageName;
			info.flags = packageInfo.applicationInfo.flags;
			
			// PackageInfo.lastUpdateTime exists only from API 9, so older releases use the apk
			// file's modification time instead.
			if (Build.VERSION.SDK_INT <= 8) {
				info.lastUpdateTime = (new File(packageInfo.applicationInfo.sourceDir)).lastModified();
			} else {
				info.lastUpdateTime = packageInfo.lastUpdateTime;
			}
			
			info.signatureMd5s = new HashSet<String>();
			if (packageInfo.signatures != null) {
				for (int j = 0; j < packageInfo.signatures.length; j++) {
					String md5 = certificateMd5(packageInfo.signatures[j].toByteArray());
					info.signatureMd5s.add(md5);
				}
			}
			
			String path = packageInfo.applicationInfo.sourceDir;
			if (path != null) {
				File f = new File(path);
				if (f.exists()) {
					info.apkSize = f.length();
					info.sizeText = Formatter.formatFileSize(AppContext.getContext(), info.apkSize);
				}
				info.sourceDir = path;
				// 0 when the path contains /system/app or /data/app, else 1; for example
				// /system/priv-app/X.apk gives 1, as /system/app is not a substring of it.
				info.storageType = (path.contains("/system/app") || path.contains("/data/app") ? 0 : 1);
			}
			
			// Each record lands in exactly one of the user map (appType 1, FLAG_SYSTEM clear) or
			// the system map (appType 0), and always in the all map.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				info.appType = 1;
				uApps.put(info.packageName, info);
			} else {
				info.appType = 0;
				sApps.put(info.packageName, info);
			}
			aApps.put(info.packageName, info);
		}
		
		setSystemApps(sApps);
		setUserApps(uApps);
		// allApps is set last because getAllApps tests only allApps to decide whether loading is
		// needed.
		setAllApps(aApps);
	}
	
	/**
	 * 获取所有程序，包括系统应用和用户安装程序
	 * 
	 * @return
	 */
	public ConcurrentHashMap<String, AppInfo> getAllApps() {
		if (allApps == null) {
			synchronized (AppInfoCache.class) {
				if (allApps == null) {
					loadPackages();
				}
			}
		}
		return allApps;
	}
	
	private void setAllApps(ConcurrentHashMap<String, AppInfo> allApps) {
		this.allApps = allApps;
	}
	
	/**
	 * 获取用户安装程序
	 * 
	 * @return
	 */
	public ConcurrentHashMap<String, AppInfo> getUserApps() {
		if (userApps == null) {
			loadPackages();
		}
		return userApps;
	}
	
	private void setUserApps(ConcurrentHashMap<String, AppInfo> userApps) {
		this.userApps = userApps;
	}
	
	private void setSystemApps(ConcurrentHashMap<String, AppInfo> systemApps) {
		this.systemApps = systemApps;
	}
	
	
	/**
	 * Parses the signature bytes as an X.509 certificate and returns the lowercase hex MD5 of its
	 * encoded form, or null after printing the stack trace on a certificate or algorithm error.
	 */
	private String certificateMd5(byte[] array) {
		String md5 = null;
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			ByteArrayInputStream in = null;
			in = new ByteArrayInputStream(array);
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(in);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(cert.getEncoded());
			byte[] m = digest.digest();
			md5 = toHexString(m);
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5;
	}
	private boolean isNotOwnPackage(String packageName) {
		return !ownPackageNames.contains(packageName);
	}
	
	/**
	 * Masks each byte with 0xFF to drop sign extension and pads a single hex digit to two: byte -1
	 * gives ff, byte 10 gives a and then 0a.
	 */
	private String toHexString(byte[] b) {
		StringBuilder hexString = new StringBuilder("");
		
		if (b == null || b.length <= 0) {
			return null;
		}
		
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() < 2) {
				hexString.append(0);
			}
			hexString.append(hex);
		}
		return hexString.toString();
	}
}
