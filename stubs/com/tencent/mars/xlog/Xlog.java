// Stand-in for Tencent Mars Xlog (com.tencent.mars.xlog.Xlog), a native file logger that no Maven
// registry serves. Lines go to android.util.Log instead of an encrypted log file; the file
// settings are accepted and have no effect.
package com.tencent.mars.xlog;

import android.util.Log;

public class Xlog {
    private static volatile int level;

    public static void setMaxAliveTime(long seconds) {
    }

    public static void setMaxFileSize(long bytes) {
    }

    public static void setConsoleLogOpen(boolean open) {
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                    String namePrefix, int cacheDays, String pubKey) {
        Xlog.level = level;
    }

    public void appenderClose() {
    }

    public void appenderFlush(boolean sync) {
    }

    public int getLogLevel() {
        return level;
    }

    public void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        Log.v(tag, log);
    }

    public void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        Log.d(tag, log);
    }

    public void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        Log.i(tag, log);
    }

    public void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        Log.w(tag, log);
    }

    public void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        Log.e(tag, log);
    }

    public void logF(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        Log.e(tag, log);
    }
}
