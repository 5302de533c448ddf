/*
 * Works out, once at construction, which of the app's processes the current code runs in. It finds
 * the current pid in ActivityManager's running-process list and classifies that entry's name. The
 * exact package name marks the main process. Other names are matched by suffix against the
 * PROCESS_NAME_ constants, and anything else counts as unknown. The instance methods report the
 * stored type, while the static helpers classify a given name without asking the system.
 */
package com.aldalin.sixgame.core.application;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;

import java.util.List;

public class AppProcessType {
    public static final String PROCESS_NAME_LINK = ":kwailink";
    //  pushservice进程
    public static final String PROCESS_NAME_THIRD_PUSH = ":pushservice";
    public static final String PROCESS_NAME_PLAY_STATION = ":playstation";
    // 专门给 WebView用的进程
    public static final String PROCESS_NAME_WEBVIEW = ":webview";

    /**
     * Type codes kept in mProcessType; 0 is also the field's initial value.
     */
    private static final int TYPE_UNKNOWN = 0;
    private static final int TYPE_MAIN = 1;
    private static final int TYPE_LINK = 2;
    private static final int TYPE_THIRD_PUSH = 3;
    private static final int TYPE_PLAY_STATION = 4;
    private static final int TYPE_WEBVIEW = 5;

    private String mPrcessName;
    /**
     * Stays TYPE_UNKNOWN when the service, the list or the pid is not found, so isUnknownProcess
     * is then true and getPrcessName returns null.
     */
    private int mProcessType = 0;

    public AppProcessType(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return;
        }

        int pid = android.os.Process.myPid();
        List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return;
        }
        // Suffix checks run in order, e.g. "com.aldalin.sixgame:webview" ends with ":webview" and
        // becomes TYPE_WEBVIEW.
        for (RunningAppProcessInfo p : list) {
            if (p.pid == pid) {
                mPrcessName = p.processName;
                if ("com.aldalin.sixgame".equals(mPrcessName)) {
                    mProcessType = TYPE_MAIN;
                    StringBuilder sb = new StringBuilder(25);
                    sb.append("Main process. pid=");
                    sb.append(pid);
                    Logger.logWarn(sb.toString());
                } else {
                    if (p.processName.endsWith(PROCESS_NAME_LINK)) {
                        mProcessType = TYPE_LINK;
                    } else if (p.processName.endsWith(PROCESS_NAME_THIRD_PUSH)) {
                        mProcessType = TYPE_THIRD_PUSH;
                    } else if (p.processName.endsWith(PROCESS_NAME_PLAY_STATION)) {
                        mProcessType = TYPE_PLAY_STATION;
                    } else if (p.processName.endsWith(PROCESS_NAME_WEBVIEW)) {
                        mProcessType = TYPE_WEBVIEW;
                    } else {
                        mProcessType = TYPE_UNKNOWN;
                    }
                    StringBuilder sb = new StringBuilder(55);
                    sb.append("NonMain process. pName:");
                    sb.append(p.processName);
                    sb.append(", pid=");
                    sb.append(pid);
                    Logger.logWarn(sb.toString());
                }
                // Stops at the first entry whose pid matches; later entries are not looked at.
                return;
            }
        }

    }

    public String getPrcessName() {
        return mPrcessName;
    }

    public boolean isLinkProcess() {
        return TYPE_LINK == mProcessType;
    }

    public boolean isMainProcess() {
        return TYPE_MAIN == mProcessType;
    }

    public boolean isPlayStationProcess() {
        return TYPE_PLAY_STATION == mProcessType;
    }

    public boolean isThirdPushProcess() {
        return TYPE_THIRD_PUSH == mProcessType;
    }

    public boolean isUnknownProcess() {
        return mProcessType == TYPE_UNKNOWN;
    }

    /**
     * 是否为专门给webview用的进程
     */
    public boolean isWebViewProcess() {
        return TYPE_WEBVIEW == mProcessType;
    }

    /**
     * Exact match against the package name, so a null name gives false.
     */
    public static boolean isMainProcess(String processName) {
        return "com.aldalin.sixgame".equals(processName);
    }

    /**
     * Null or empty names give false instead of throwing on endsWith.
     */
    public static boolean isPlayStationProcess(String processName) {
        return !TextUtils.isEmpty(processName) && processName.endsWith(":playstation");
    }

    public static boolean isWebViewProcess(String processName) {
        return !TextUtils.isEmpty(processName) && processName.endsWith(":webview");
    }
}
