/*
 * Counts crashes reported through recordCrash in one static counter shared by the whole process.
 * From the third crash on, it posts a ProcessKiller to the app task executor, and each later crash
 * posts another kill.
 */
package com.kwai.chat.kwailink.service;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.debug.DebugLogger;

/**
 * 自杀任务触发器
 */
public class SuicideTrigger {
    /**
     * 崩溃次数
     */
    private static int crashCount = 0;

    /**
     * 记录崩溃，次数达到3次时延时1.5秒结束当前进程
     * 触发一次之后，crashCount不会重置
     */
    public static synchronized void recordCrash() {
        crashCount++;

        if (crashCount >= 3) {
            DebugLogger.error("KLSuicide", "start suicide...");
            AppContextHolder.getTaskExecutor().postDelayed(new ProcessKiller(), 1500L);
        }
    }
}
