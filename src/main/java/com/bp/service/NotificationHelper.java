package com.bp.service;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.bp.util.ObjectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Starts the persistent notification service only if it is not already running and the app may
 * post notifications.
 */
public class NotificationHelper {
  public static void ensureNotificationService(Context context) {
    if (ObjectUtil.isServiceRunning(context, NotifyUiService.class.getName())) return;
    if (canPostNotifications(context)) {
      startNotificationService(context);
    }
  }

  /**
   * 是否能显示在状态栏
   */
  private static boolean canPostNotifications(Context context) {
    boolean noPermission = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      noPermission = nm.getImportance() == NotificationManager.IMPORTANCE_NONE;
      if (noPermission) {
        return false;
      }
    }

    // Checks the hidden app op OP_POST_NOTIFICATION through reflection, because it is not public
    // API.
    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;
    // 反射实现
    try {
      Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
      Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
      Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

      // The field is static, so the argument to get is ignored.
      int value = (int) opPostNotificationValue.get(Integer.class);
      // Only MODE_ALLOWED counts. Ignored, errored and default modes return false.
      return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any reflection failure counts as not allowed, so the service is not started.
    return false;
  }

  private static void startNotificationService(Context context) {
    // Checked again because the method may be called on its own.
    if (ObjectUtil.isServiceRunning(context, NotifyUiService.class.getName())) return;
    Intent i = new Intent(context, NotifyUiService.class);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // From API 26 a background start needs startForegroundService. The service must then call
      // startForeground promptly, which NotifyUiService does.
      context.startForegroundService(i);
    } else {
      context.startService(i);

    }
  }
}
