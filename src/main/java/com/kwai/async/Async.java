package com.kwai.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared thread pools: one cached pool for short tasks, and named fixed pools on request.
 */
public final class Async {

    private static final ExecutorService CACHE_POOL = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), namedFactory("async-cache"));

    private Async() {
    }

    public static ExecutorService getCacheThreadPoolExecutor() {
        return CACHE_POOL;
    }

    /**
     * A pool of nThreads threads named after name; idle threads end after a minute.
     */
    public static ThreadPoolExecutor newFixedThreadPoolExecutor(String name, int nThreads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(nThreads, nThreads, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), namedFactory(name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static ThreadFactory namedFactory(final String name) {
        final AtomicInteger count = new AtomicInteger(1);
        return r -> new Thread(r, name + "-" + count.getAndIncrement());
    }
}
