package lib.support.base.app.env.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread each for user info, app config and service requests, so requests of one
 * kind run in order and do not wait behind another kind.
 */
public final class ThreadPools {
    private static volatile ExecutorService userExecutor;
    private static volatile ExecutorService configExecutor;
    private static volatile ExecutorService serviceExecutor;

    private ThreadPools() {
    }

    private static ExecutorService newSerial(final String name) {
        return Executors.newSingleThreadExecutor(r -> new Thread(r, name));
    }

    public static ExecutorService getUserExecutor() {
        if (userExecutor == null) {
            synchronized (ThreadPools.class) {
                if (userExecutor == null) {
                    userExecutor = newSerial("user-info");
                }
            }
        }
        return userExecutor;
    }

    public static ExecutorService getConfigExecutor() {
        if (configExecutor == null) {
            synchronized (ThreadPools.class) {
                if (configExecutor == null) {
                    configExecutor = newSerial("app-config");
                }
            }
        }
        return configExecutor;
    }

    public static ExecutorService getServiceExecutor() {
        if (serviceExecutor == null) {
            synchronized (ThreadPools.class) {
                if (serviceExecutor == null) {
                    serviceExecutor = newSerial("service-info");
                }
            }
        }
        return serviceExecutor;
    }
}
