/*
 * Adapts the native Mars xlog appender to the ILogger interface. The constructor only stores the
 * configuration. open() loads the native libraries, applies the optional age, size and console
 * settings, and opens the appender with a file-name prefix taken from the process name. Only then
 * does it create the Xlog instance. Until that happens, log, flush and close do nothing and
 * getLogLevel returns -1.
 */
package com.kwai.chat.components.mylogger.xlog;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import app.log.ILogger;
import com.tencent.mars.xlog.Xlog;

public class XLoggerImpl implements ILogger {
    private String appName;
    private int mLevel;
    private int mMode;
    private String mCacheDir;
    private String mLogDir;
    private String mNamePrefix;
    private int mCacheDays;
    private String mPubkey;
    private long mMaxAliveTime;
    private long mMaxFileSize;
    private boolean mEnableConsoleLog = false;

    /**
     * Maps a process name to a short log-file prefix. The main process, whose name equals the
     * package name, becomes "main", and "com.app:push" becomes "push". A name with no colon, or an
     * empty or null name, yields "".
     */
    static String getPrefixFromCurrentProcessName(String currentProcessName, Context context) {
        if (!TextUtils.isEmpty(currentProcessName)) {
            if (currentProcessName.equals(context.getPackageName())) {
                return "main";
            }
            int index = currentProcessName.lastIndexOf(":");
            if (index > -1) {
                return currentProcessName.substring(index + 1);
            }
        }
        return "";
    }

    private Xlog mLog;

    public XLoggerImpl(String appName, int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDay, String pubkey,
                       long maxAliveTime, long maxFileSize, boolean enableConsoleLog) {
        this.appName = appName;
        mLevel = level;
        mMode = mode;
        mCacheDir = cacheDir;
        mLogDir = logDir;
        mNamePrefix = namePrefix;
        mCacheDays = cacheDay;
        mPubkey = pubkey;
        mMaxAliveTime = maxAliveTime;
        mMaxFileSize = maxFileSize;
        mEnableConsoleLog = enableConsoleLog;
    }

    public XLoggerImpl(String appName, int level, int mode, String logDir, String namePrefix, boolean enableConsoleLog) {
        // Uses an empty cache dir, zero cache days and a null pubkey. A max file size of 0 makes
        // open() skip that setting, so the library default stays in force.
        this(appName, level, mode, "", logDir, namePrefix, 0, null, 259200L, 0, enableConsoleLog);
    }

    @Override
    public void close() {
        if (mLog != null) {
            mLog.appenderClose();
        }
    }

    @Override
    public void flush(boolean isSync) {
        if (mLog != null) {
            mLog.appenderFlush(isSync);
        }
    }

    /**
     * Puts the app name in front of every tag, so appName "Chat" with tag "net" gives "Chat net".
     */
    String getFinalTag(String tag) {
        if (TextUtils.isEmpty(appName)) {
            return tag;
        } else {
            return appName + " " + tag;
        }
    }

    @Override
    public int getLogLevel() {
        if (mLog != null) {
            return mLog.getLogLevel();
        }
        return -1;
    }

    /**
     * The process prefix comes first and the configured prefix is joined with "_", e.g. "push_im".
     * If the process prefix is empty, the result starts with the underscore: "_im".
     */
    String getLogNamePrefix(String currentProcessName, Context context) {
        if (mNamePrefix == null) {
            return getPrefixFromCurrentProcessName(currentProcessName, context);
        } else {
            return getPrefixFromCurrentProcessName(currentProcessName, context) + "_" + mNamePrefix;
        }
    }

    @Override
    public void log(int level, String tag, String msg, Throwable tr, long pid, long tid, String threadName) {
        if (mLog == null) {
            return;
        }
        if (msg == null) {
            msg = "";
        }

        // The stack trace is appended to the message text after two spaces, so the exception lands
        // in the same log record.
        if (tr != null) {
            msg = msg + "  " + Log.getStackTraceString(tr);
        }

        // 1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 fatal
        switch (level) {
            case 1:
                // The pid passed by the caller is not used here; the current process id is written
                // instead. File name, function name and line are left empty or zero.
                mLog.logV(getFinalTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                break;

            case 2:
                mLog.logD(getFinalTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                break;

            case 4:
                mLog.logI(getFinalTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                break;

            case 8:
                mLog.logW(getFinalTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                break;

            case 16:
                mLog.logE(getFinalTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                break;

            case 32:
                mLog.logF(getFinalTag(tag), "", "", 0, Process.myPid(), tid, 0L, msg);
                break;

            // Any level value outside the six listed above is dropped without logging.
            default:
                break;
        }
    }

    @Override
    public void open(HandlerThread thread, String process, Context context) {
        // The native libraries must be loaded before the first static Xlog call below, and
        // c++_shared is loaded ahead of marsxlog.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
        // Zero or negative values leave the library defaults unchanged.
        if (mMaxAliveTime > 0) {
            Xlog.setMaxAliveTime(mMaxAliveTime);
        }
        if (mMaxFileSize > 0) {
            Xlog.setMaxFileSize(mMaxFileSize);
        }
        if (mEnableConsoleLog) {
            Xlog.setConsoleLogOpen(mEnableConsoleLog);
        }
        Xlog.appenderOpen(mLevel, mMode, mCacheDir, mLogDir, getLogNamePrefix(process, context), mCacheDays, mPubkey);

        // mLog is assigned only after the appender is open, so earlier log calls return early
        // instead of writing.
        mLog = new Xlog();
    }

}
