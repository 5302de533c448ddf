/*
 * Gives the SDK static v/d/i/w/e logging calls that all go to one lazily built KwaiLinkTracer,
 * which sends each entry to logcat and to an asynchronous log file. Each call maps its name to a
 * level value (v 1, d 2, i 4, w 8, e 16) and passes tag, message and throwable on to trace.
 */
package com.kwai.chat.kwailink.debug;

import android.text.TextUtils;

import logging.tracer.AsyncFileTracer;
import logging.tracer.LogcatTracer;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.debug.trace.KwaiLinkTracer;

public final class KwaiLinkLog extends KwaiLinkTracer {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile KwaiLinkLog sInstance;

    public static void d(String tag, String msg) {
        getInstance().trace(2, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        getInstance().trace(16, tag, msg, null);
    }

    public static KwaiLinkLog getInstance() {
        if (sInstance == null) {
            synchronized (KwaiLinkLog.class) {
                if (sInstance == null) {
                    // If the constructor throws, for example because no log folder is configured,
                    // sInstance stays null and the next call tries again.
                    sInstance = new KwaiLinkLog();
                }
            }
        }
        return sInstance;
    }

    public static void i(String tag, String msg) {
        getInstance().trace(4, tag, msg, null);
    }

    public static void v(String tag, String msg) {
        getInstance().trace(1, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        getInstance().trace(8, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        getInstance().trace(2, tag, msg, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        // The throwable-only form logs an empty message.
        getInstance().trace(16, tag, "", throwable);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        getInstance().trace(4, tag, msg, throwable);
    }

    public static void v(String tag, String msg, Throwable throwable) {
        getInstance().trace(1, tag, msg, throwable);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        getInstance().trace(8, tag, msg, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        getInstance().trace(16, tag, msg, throwable);
    }

    /**
     * getServiceConfig reads the log config from AppContextHolder and needs a root folder, so that
     * config must be set before the first log call.
     */
    private KwaiLinkLog() {
        super();
        fileTracer = new AsyncFileTracer(getServiceConfig());
        // The mask 63 has bits 1 through 32 set, which includes every level value the static
        // methods pass.
        fileTracer.setLevelMask(63);

        // Missing client app info gives an empty name, which selects the plain SDKServer label
        // below.
        String appName = AppContextHolder.getClientAppInfo() != null ? AppContextHolder.getClientAppInfo().getAppName() : "";
        if (!TextUtils.isEmpty(appName)) {
            logcatTracer = new LogcatTracer(63, true, appName + " SDKServer");
        } else {
            logcatTracer = new LogcatTracer(63, true, "SDKServer");
        }
    }
}
