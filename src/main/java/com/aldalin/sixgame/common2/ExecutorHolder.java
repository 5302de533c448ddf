/*
 * Lazily builds one shared LimitedSerialExecutor over AsyncTaskManager's short pool, using
 * double-checked locking on the volatile field so concurrent first callers get the same instance.
 */
package com.aldalin.sixgame.common2;

import app.task.AsyncTaskManager;
import app.task.LimitedSerialExecutor;

public class ExecutorHolder {
    private static volatile LimitedSerialExecutor executor;

    public static LimitedSerialExecutor getExecutor() {
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    executor = new LimitedSerialExecutor(3, AsyncTaskManager.getShortPool());
                }
            }
        }
        return executor;
    }
}
