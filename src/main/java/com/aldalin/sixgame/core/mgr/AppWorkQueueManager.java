/*
 * Lazily creates and hands out four shared LimitedSerialExecutor instances that differ only in the
 * first constructor argument (3 or 1) and in whether AsyncTaskManager's long or short pool backs
 * them. Each getter uses double-checked locking on the class monitor over a volatile field, so
 * racing first calls build one instance and later calls skip the lock. destroy takes the same lock
 * and destroys whichever executors exist.
 */
package com.aldalin.sixgame.core.mgr;

import app.task.AsyncTaskManager;
import app.task.LimitedSerialExecutor;

public class AppWorkQueueManager {
    /**
     * volatile is required by the double-checked locking: without it another thread could see a
     * non-null reference before construction has finished.
     */
    private static volatile LimitedSerialExecutor sLimitedLongTimeInstance;
    private static volatile LimitedSerialExecutor sLimitedShortTimeInstance;

    private static volatile LimitedSerialExecutor sSingleLongTimeInstance;
    private static volatile LimitedSerialExecutor sSingleShortTimeInstance;

    /**
     * Only executors a getter has already created are destroyed; the fields keep their references
     * afterwards.
     */
    public static void destroy() {
        synchronized (AppWorkQueueManager.class) {
            if (sSingleShortTimeInstance != null) {
                sSingleShortTimeInstance.destroy();
            }
            if (sSingleLongTimeInstance != null) {
                sSingleLongTimeInstance.destroy();
            }
            if (sLimitedShortTimeInstance != null) {
                sLimitedShortTimeInstance.destroy();
            }
            if (sLimitedLongTimeInstance != null) {
                sLimitedLongTimeInstance.destroy();
            }
        }
    }

    public static LimitedSerialExecutor getLimitedLongTimeInstance() {
        // The outer check keeps the common path lock-free; the inner one, under the lock, stops
        // two racing threads from each creating an executor.
        if (sLimitedLongTimeInstance == null) {
            synchronized (AppWorkQueueManager.class) {
                if (sLimitedLongTimeInstance == null) {
                    sLimitedLongTimeInstance = new LimitedSerialExecutor(3,
                            AsyncTaskManager.getLongPool());
                }
            }
        }
        return sLimitedLongTimeInstance;
    }

    public static LimitedSerialExecutor getLimitedShortTimeInstance() {
        if (sLimitedShortTimeInstance == null) {
            synchronized (AppWorkQueueManager.class) {
                if (sLimitedShortTimeInstance == null) {
                    sLimitedShortTimeInstance = new LimitedSerialExecutor(3,
                            AsyncTaskManager.getShortPool());
                }
            }
        }
        return sLimitedShortTimeInstance;
    }


    public static LimitedSerialExecutor getSingleLongTimeInstance() {
        if (sSingleLongTimeInstance == null) {
            synchronized (AppWorkQueueManager.class) {
                if (sSingleLongTimeInstance == null) {
                    sSingleLongTimeInstance = new LimitedSerialExecutor(1,
                            AsyncTaskManager.getLongPool());
                }
            }
        }
        return sSingleLongTimeInstance;
    }

    public static LimitedSerialExecutor getSingleShortTimeInstance() {
        if (sSingleShortTimeInstance == null) {
            synchronized (AppWorkQueueManager.class) {
                if (sSingleShortTimeInstance == null) {
                    sSingleShortTimeInstance = new LimitedSerialExecutor(1,
                            AsyncTaskManager.getShortPool());
                }
            }
        }
        return sSingleShortTimeInstance;
    }
}
