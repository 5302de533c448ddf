/*
 * Gives static v/d/i/w/e logging calls that forward to one swappable Tracer, so a host can
 * redirect SDK logs by calling setCustomTracer. The two-argument forms pass a null throwable to
 * the three-argument forms. Those stamp the entry with the calling thread and the current
 * wall-clock time, and call logWithThread with level 1, 2, 4, 8 or 16.
 */
package com.kwai.chat.kwailink.debug.trace;

import logging.tracer.LogcatTracer;
import logging.tracer.TraceLevel;
import logging.tracer.Tracer;

/**
 * 日志打印工具类，可通过setCustomTracer替换实际的Tracer
 */
public class CustomTracer implements TraceLevel {
    /**
     * Volatile so that a tracer set on one thread is seen by logging calls on other threads. It
     * starts as a logcat tracer with mask 63 and label SDK.
     */
    private static volatile Tracer sCustomTracer = new LogcatTracer(63, true, "SDK");

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static Tracer getCustomTracer() {
        return sCustomTracer;
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void setCustomTracer(Tracer customTracer) {
        // Null restores the default logcat tracer instead of being stored, so this setter never
        // leaves the field null.
        if (customTracer == null) {
            sCustomTracer = new LogcatTracer(63, true, "SDK");
        } else {
            sCustomTracer = customTracer;
        }
    }

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (sCustomTracer != null) {
            sCustomTracer.logWithThread(2, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (sCustomTracer != null) {
            sCustomTracer.logWithThread(16, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if (sCustomTracer != null) {
            sCustomTracer.logWithThread(4, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if (sCustomTracer != null) {
            sCustomTracer.logWithThread(1, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (sCustomTracer != null) {
            sCustomTracer.logWithThread(8, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }
}
