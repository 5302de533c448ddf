/*
 * Works out which of the app's processes the code is running in, once, in the constructor. It
 * finds the running-process entry whose pid equals this process's pid, then records that entry's
 * name and a numeric type. The main process is matched by the exact package name. Other processes
 * are matched by the suffix after the colon, such as ":pushservice". The is... queries only
 * compare the stored type, so their answers are fixed after construction. They all return false
 * for an unrecognized process or when the lookup fails.
 */
package com.aldalin.sixgame.common.app;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import app.log.Logger;

/**
 * 进程检测器。
 * 在多进程模式下，需要確定当前进程属于哪个进程。
 */
public class ProcessDetector {

    /**
     * 当前进程类型
     */
    private int processType = 0;

    /**
     * 当前进程名称
     */
    private String processName;

    public ProcessDetector(Context context) {
        // 取得包含进程信息的管理器。
        ActivityManager activity_manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Without an ActivityManager the detector keeps type 0 and a null name, so every query
        // returns false.
        if (activity_manager == null) {
            return;
        }

        // 取得当前进程ID
        int current_process_id = android.os.Process.myPid();

        // 遍历所有进程
        List<ActivityManager.RunningAppProcessInfo> process_infos = activity_manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is treated like a missing manager:
        // type 0 and a null name.
        if (process_infos == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process_info : process_infos) {

            // 查找当前进程
            if (process_info.pid == current_process_id) {

                // 存储当前进程名称
                this.processName = process_info.processName;

                // 判断是否是主进程
                if ("com.aldalin.sixgame".equals(this.processName)) {
                    this.processType = 1;
                    Logger.logWarn(new StringBuilder(25).append("Main process. pid=").append(current_process_id).toString());
                    // 判断可能的进程
                } else {
                    // Type codes are 1 for main, 2 to 6 for the suffixes below in order, and 0 for
                    // any other name; for example "com.aldalin.sixgame:webview" gives 5, so
                    // isWebView returns true.
                    if (process_info.processName.endsWith(":kwailink")) {
                        this.processType = 2;
                    } else if (process_info.processName.endsWith(":pushservice")) {
                        this.processType = 3;
                    } else if (process_info.processName.endsWith(":playstation")) {
                        this.processType = 4;
                    } else if (process_info.processName.endsWith(":webview")) {
                        this.processType = 5;
                    } else if (process_info.processName.endsWith(":webgame")) {
                        this.processType = 6;
                    } else {
                        this.processType = 0;
                    }
                    Logger.logWarn(new StringBuilder(55).append("NonMain process. pName:").append(process_info.processName).append(", pid=").append(current_process_id).toString());
                }
                // The search stops at the first entry carrying this pid.
                break;
            }
        }
    }

    /**
     * 返回当前进程名称。
     */
    public String getProcessName() {
        return this.processName;
    }

    /**
     * 判断是否是在KwaiLink进程。
     */
    public boolean isKwaiLink() {
        return 2 == this.processType;
    }

    /**
     * 判断是否是在主进程。
     */
    public boolean isMainProcess() {
        return 1 == this.processType;
    }

    public boolean isPlayStation() {
        return 4 == this.processType;
    }

    /**
     * 判断是否是在push进程中。
     */
    public boolean isPushService() {
        return 3 == this.processType;
    }

    public boolean isWebView() {
        return 5 == this.processType;
    }

    public boolean isWebGame() {
        return 6 == this.processType;
    }
}
