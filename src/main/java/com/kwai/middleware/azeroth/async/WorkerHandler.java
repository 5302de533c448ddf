/*
 * Lazily starts one background looper thread for the process and hands out a shared Handler on it,
 * so posted tasks run one at a time in post order.
 */
package com.kwai.middleware.azeroth.async;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 串行task
 *
 */
public class WorkerHandler extends HandlerThread {

    private static WorkerHandler instance = null;
    private static Handler handler = null;

    private WorkerHandler() {
        super("worker-handler", android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static Handler getHandler() {
        // The lock ensures only the first caller starts the thread; getLooper waits until the
        // looper exists.
        synchronized (WorkerHandler.class) {
            if (instance == null) {
                instance = new WorkerHandler();
                instance.start();
                handler = new Handler(instance.getLooper());
            }

            return handler;
        }
    }

    /**
     * Throwing keeps any holder of the handler from stopping the shared looper.
     */
    public boolean quit() {
        throw new UnsupportedOperationException();
    }

    public boolean quitSafely() {
        throw new UnsupportedOperationException();
    }
}
