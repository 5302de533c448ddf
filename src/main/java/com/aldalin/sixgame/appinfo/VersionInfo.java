/*
 * Lazily creates one process-wide object that holds the app context and caches two values on first
 * request: the package version code and the string returned by getChannel. getInstance uses
 * double-checked locking on the class, and the volatile instance field lets other threads see the
 * fully built object. Each getter computes its value once and reuses the cached field after that.
 */
package com.aldalin.sixgame.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.context.AppContext;
import app.log.LogControl;
import app.log.Logger;

import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;
import com.kwai.chat.components.utils.SystemUtils;

@AnnotationSingleton
public class VersionInfo {

    private volatile static VersionInfo instance = null;

    private Context appContext;

    private int versionCode = -1;

    private String channel;

    private VersionInfo() {
        // The context is captured once here, and every later lookup uses it.
        appContext = AppContext.getContext();
    }

    public static VersionInfo getInstance() {
        if (instance == null) {
            synchronized (VersionInfo.class) {
                if (instance == null) {
                    instance = new VersionInfo();
                }
            }
        }

        return instance;
    }


    public int getVersionCode() {
        // -1 means "not yet read". If the package lookup fails, code stays -1, so the next call
        // tries again rather than caching the failure.
        if (versionCode == -1) {
            Context context = appContext;
            int code = -1;

            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                code = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                if (LogControl.getConsoleEnabled("log_control_utils")) {
                    Logger.logError("cannot find package " + e.getMessage());
                }
            } catch (Throwable e) {
                if (LogControl.getConsoleEnabled("log_control_utils")) {
                    Logger.logError(e);
                }
            }

            versionCode = code;
        }
        return versionCode;
    }

    public String getChannel() {
        // The value is cached after the first non-null result of SystemUtils.getVersionName. A
        // null result is fetched again on the next call.
        if (channel == null) {
            channel = SystemUtils.getVersionName(appContext);
        }

        return channel;
    }

}
