/*
 * Provides one lazily started, background-priority HandlerThread and a Handler bound to its
 * Looper. Both are created together under the class lock on the first call to get or getHandler,
 * and the thread refuses to quit.
 */
package com.kwai.async;

import android.os.Handler;
import android.os.HandlerThread;

public final class PerformanceThread extends HandlerThread {
    private static PerformanceThread sInstance;
    private static Handler sHandler;

    private PerformanceThread() {
        super("kwai.perf", android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    private static void ensureThreadLocked() {
        if (sInstance == null) {
            sInstance = new PerformanceThread();
            sInstance.start();
            sHandler = new Handler(sInstance.getLooper());
        }
    }

    @Override
    public boolean quit() {
        // Quitting is refused so that the shared Looper behind sHandler stays running for every
        // caller.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean quitSafely() {
        throw new UnsupportedOperationException();
    }

    public static PerformanceThread get() {
        synchronized (PerformanceThread.class) {
            ensureThreadLocked();
            return sInstance;
        }
    }

    public static Handler getHandler() {
        synchronized (PerformanceThread.class) {
            ensureThreadLocked();
            return sHandler;
        }
    }
}
