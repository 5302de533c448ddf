/*
 * Reads descriptors of the running app and device: the app version from its own package info, the
 * current process name's suffix, a manufacturer-and-model string and an OS version string. The
 * last three are kept in static fields after the first successful lookup, so later calls skip the
 * system queries.
 */
package com.kwai.logger.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.util.StringBuilderHelper;

public class DeviceInfo {

  /**
   * Null until the first getDeviceModel call fills it.
   */
  private static String deviceModel = null;

  private static String osVersion = null;

  /**
   * Holds the full process name; empty means no match has been found yet, so the running-process
   * scan repeats on each call until this pid appears.
   */
  private static String processName = "";

  /**
   * If the package lookup throws or gives null, the formatter receives "" and 0.
   */
  public static String getAppVersion(Context context) {
    PackageManager packageManager = context.getPackageManager();
    String packageName = context.getPackageName();
    PackageInfo packageInfo;
    String versionName = "";
    int versionCode = 0;

    try {
      packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      if (packageInfo != null) {
        versionName = packageInfo.versionName;
        versionCode = packageInfo.versionCode;
      }
    } catch (Throwable e) {
    }
    return StringBuilderHelper.formatVersion(versionName, versionCode);
  }

  /**
   * Returns the text after the last colon of this process's name, e.g. "com.app:push" gives "push"
   * and "com.app" comes back whole; with no matching pid the result is "".
   */
  public static String getProcessName(Context context) {
    String p = processName;

    if (!TextUtils.isEmpty(processName)) {
      p = processName;
    } else {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (am.getRunningAppProcesses() != null) {
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
          if (processInfo.pid == android.os.Process.myPid()) {
            p = processInfo.processName;
            processName = p;
            break;
          }
        }
      }
    }

    if (!TextUtils.isEmpty(p)) {
      int ind = p.lastIndexOf(":");
      if (ind > -1) {
        p = p.substring(ind + 1);
      }
    }

    return p;
  }

  public static String getDeviceModel() {
    if (TextUtils.isEmpty(deviceModel)) {
      deviceModel = StringBuilderHelper.concat(new StringBuilder().append(Build.MANUFACTURER).append("("), Build.MODEL, ")");
    }
    return deviceModel;
  }

  /**
   * Prefixes the release, e.g. release "13" gives "Android_13".
   */
  public static String getOsVersion() {
    if (TextUtils.isEmpty(osVersion)) {
      osVersion = StringBuilderHelper.create("Android_").append(Build.VERSION.RELEASE).toString();
    }
    return osVersion;
  }
}
