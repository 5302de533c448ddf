/*
 * Forwards log lines to the Xlog native appender, prefixing a fixed tag and appending stack
 * traces. open must run first: it loads the native libraries, applies the age and size limits and
 * opens the appender. Until then log, flush and closeAppender do nothing. The log file name comes
 * from the process name and an optional prefix.
 */
package app.log.xlog;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mars.xlog.Xlog;

public class XlogAppender {

    private Xlog xlog;

    private int level;

    private int mode;

    private String cachePath;

    private String logPath;

    private String namePrefix;

    private String pubKey;

    private int cacheDays;

    private long maxFileSize;

    private long maxAliveTime;

    private String tag;

    private boolean consoleLogOpen = false;

    public XlogAppender(String tag, int level, int mode, String logPath, String namePrefix,
                            boolean consoleLogOpen) {
        this.tag = tag;
        this.level = level;
        this.mode = mode;
        this.cachePath = "";
        this.logPath = logPath;
        this.namePrefix = namePrefix;
        this.cacheDays = 0;
        this.pubKey = null;
        // open only passes positive values, so this 72 * 3600 = 259200 default is always applied,
        // while the maxFileSize of 0 is not.
        this.maxAliveTime = 72 * 3600;
        this.maxFileSize = 0;
        this.consoleLogOpen = consoleLogOpen;
    }

    public void log(int priority, String tag, String msg, Throwable t, long time, long tid, String threadName) {
        // A null message becomes empty, and a throwable's stack trace is appended after two
        // spaces.
        msg = msg == null ? "" : msg;
        if (t != null) {
            msg += "  " + Log.getStackTraceString(t);
        }
        if (xlog != null) {
            // Only priorities 1, 2, 4, 8, 16 and 32 map to verbose through fatal; any other value
            // is dropped without output.
            switch (priority) {
                case 1:
                    xlog.logV(formatTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                    break;
                case 2:
                    xlog.logD(formatTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                    break;
                case 4:
                    xlog.logI(formatTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                    break;
                case 8:
                    xlog.logW(formatTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                    break;
                case 16:
                    xlog.logE(formatTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                    break;
                case 32:
                    xlog.logF(formatTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                    break;
            }

        }
    }

    public void closeAppender() {
        if (xlog != null) {
            xlog.appenderClose();
        }
    }

    public void flush(boolean sync) {
        if (xlog != null) {
            xlog.appenderFlush(sync);
        }
    }

    public void open(HandlerThread handlerThread, String processName, Context context) {
        // The native libraries are loaded before any Xlog call below.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");

        if (maxAliveTime > 0) {
            Xlog.setMaxAliveTime(maxAliveTime);
        }
        if (maxFileSize > 0) {
            Xlog.setMaxFileSize(maxFileSize);
        }
        if (consoleLogOpen) {
            Xlog.setConsoleLogOpen(consoleLogOpen);
        }
        // The file name is the short process name, plus "_" and namePrefix when a prefix is set;
        // for example, process "com.app:push" with prefix "net" gives "push_net".
        Xlog.appenderOpen(level, mode, cachePath, logPath,
                (namePrefix == null ? processName(processName, context) :
                        (processName(processName, context) + "_" + namePrefix)), cacheDays, pubKey);

        xlog = new Xlog();
    }

    /**
     * With an instance tag "App" and a call tag "Net" the result is "App Net"; an empty instance
     * tag leaves the call tag unchanged.
     */
    String formatTag(String tag) {
        return TextUtils.isEmpty(this.tag) ? tag : (this.tag + " " + tag);
    }

    /**
     * The package name itself maps to "main", and "com.app:push" maps to "push", the text after
     * the last colon. An empty name, or one without a colon, maps to an empty string.
     */
    static String processName(String processName, Context context) {
        if (!TextUtils.isEmpty(processName)) {
            if (processName.equals(context.getPackageName())) {
                return "main";
            }

            int index = processName.lastIndexOf(":");
            if (index > -1) {
                return processName.substring(index + 1);
            }
        }

        return "";
    }
}
