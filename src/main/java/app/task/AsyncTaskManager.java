/*
 * Runs background work on three lazily built thread pools and one scheduled message thread, all
 * reached through static methods. The short and long pools are sized from the heap limit: when the
 * heap is at most 128 MB they get fewer core threads, a larger queue and core-thread timeout. Each
 * of those two pools sends overflow to its own rejection handler, while the urgent pool hands
 * tasks straight to threads. Every getter rebuilds its pool or worker when the previous one was
 * shut down or its thread died. The enabled flag gates each submit, post and schedule method, but
 * cancelScheduled does not check it.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log.Assertions;
import app.log.Logger;
import app.util.StringBuilderHelper;

public class AsyncTaskManager {
    /**
     * Package-visible so the rejection handlers can check that the executor rejecting a task is
     * the current short or long pool.
     */
    static volatile NamedThreadPoolExecutor shortPool;
    static volatile NamedThreadPoolExecutor longPool;
    private static volatile NamedThreadPoolExecutor urgentPool;
    /**
     * Thread whose handler runs ScheduledRunnable callbacks; its onMessage ignores messages, so
     * only posted runnables do work.
     */
    private static volatile MessageWorker scheduledWorker;
    private static final Object scheduleLock = new Object();
    // 123456 marks that the heap size has not been read yet
    private static volatile int cachedHeapMb = 123456;
    private static volatile boolean enabled = true;

    /**
     * Keeps a pool name only to label the warnings logged when the pool is shut down.
     */
    public static class NamedThreadPoolExecutor extends ThreadPoolExecutor {
        private String poolName;

        public NamedThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
            this.poolName = name;
        }

        /**
         * Formats the live executor counters as bracketed name=value pairs ending with the queue
         * length; both rejection handlers put this in their logs.
         */
        public String getPoolStats() {
            StringBuilder builder = StringBuilderHelper.newBuilder("[", "activeCount=");
            builder.append(getActiveCount());
            builder.append(", poolSize=");
            builder.append(getPoolSize());
            builder.append(", largestPoolSize=");
            builder.append(getLargestPoolSize());
            builder.append(", taskCount=");
            builder.append(getTaskCount());
            builder.append(", completedTaskCount=");
            builder.append(getCompletedTaskCount());
            builder.append(", queueSize=");
            builder.append(getQueue().size());
            builder.append("]");
            return builder.toString();
        }

        @Override
        public void shutdown() {
            // Logs the counters before calling super, while they still describe the running pool.
            Logger.logWarn("AsyTM", String.format(StringBuilderHelper.appendTo(new StringBuilder(), this.poolName, " going to shutdown. %s"), new Object[]{getPoolStats()}));
            super.shutdown();
        }

        @Override
        public List<Runnable> shutdownNow() {
            Logger.logWarn("AsyTM", String.format(StringBuilderHelper.appendTo(new StringBuilder(), this.poolName, " going to shutdownNow. %s"), new Object[]{getPoolStats()}));
            return super.shutdownNow();
        }
    }

    /**
     * Base for work posted to the scheduled thread. run() times doWork and reports through
     * Assertions when it takes over 2000 ms, because all callbacks share that one thread and a
     * slow one delays every later one.
     */
    public static abstract class ScheduledRunnable implements Runnable {
        public abstract void doWork();

        @Override
        public final void run() {
            long start = SystemClock.elapsedRealtime();
            doWork();
            if (SystemClock.elapsedRealtime() - start > 2000) {
                Assertions.requireWithLog(false, "AsyTM", "MyScheduledRunnable run() executed exceed 2s");
            }
        }
    }

    /**
     * Applies the priority through android.os.Process from inside run(), so it sets the
     * process-level priority of the new thread itself rather than the Java thread priority.
     */
    static class PriorityThread extends Thread {
        private int priority;

        public PriorityThread(Runnable target, String name, int priority) {
            super(target, name);
            this.priority = 10;
            this.priority = priority;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }

    /**
     * Synchronized so that two callers cannot both build a pool. On a heap above 128 MB the pool
     * has 14 core threads, up to 28, a 32-slot queue and 20 s keep-alive. When threads and queue
     * are full, ShortBackupRejectionHandler moves the task to a single-thread backup executor with
     * an unbounded queue, and a new backup executor is made each time the pool is rebuilt.
     */
    public static synchronized ThreadPoolExecutor getShortPool() {
        if (shortPool == null || shortPool.isShutdown()) {
            ThreadPoolExecutor backupExecutor = new ThreadPoolExecutor(1, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("short-backup"));
            // At 128 MB or less: 7 core threads, 14 max, a 48-slot queue, 10 s keep-alive, and
            // core threads may time out.
            int corePoolSize = isLowMemoryDevice() ? 7 : 14;
            shortPool = new NamedThreadPoolExecutor("ShortTimeConsumingThreadPool", corePoolSize, corePoolSize * 2, isLowMemoryDevice() ? 10 : 20, TimeUnit.SECONDS, new LinkedBlockingQueue(isLowMemoryDevice() ? 48 : 32), new NamedThreadFactory("short"), new ShortBackupRejectionHandler(backupExecutor));
            if (isLowMemoryDevice()) {
                shortPool.allowCoreThreadTimeOut(true);
            }
        }
        return shortPool;
    }

    /**
     * Same rebuild-on-shutdown pattern as getShortPool. Above 128 MB: 12 core threads, up to 36, a
     * 16-slot queue, 10 s keep-alive. At 128 MB or less: 8, 24, 32 slots, 5 s, with core timeout.
     */
    public static synchronized ThreadPoolExecutor getLongPool() {
        if (longPool != null) {
            if (!longPool.isShutdown()) {
                return longPool;
            }
        }
        int poolSize = isLowMemoryDevice() ? 8 : 12;
        longPool = new NamedThreadPoolExecutor("LongTimeConsumingThreadPool", poolSize, poolSize * 3, isLowMemoryDevice() ? 5 : 10, TimeUnit.SECONDS, new LinkedBlockingQueue(isLowMemoryDevice() ? 32 : 16), new NamedThreadFactory("long"), new LongBackupRejectionHandler());
        if (isLowMemoryDevice()) {
            longPool.allowCoreThreadTimeOut(true);
        }
        return longPool;
    }

    /**
     * With zero core threads and a SynchronousQueue, each task goes directly to an idle thread or
     * a new one, up to Integer.MAX_VALUE threads, and idle threads exit after 10 s.
     */
    public static ThreadPoolExecutor getUrgentPool() {
        if (urgentPool != null) {
            if (!urgentPool.isShutdown()) {
                return urgentPool;
            }
        }
        urgentPool = new NamedThreadPoolExecutor("UrgentThreadPool", 0, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("urgent"), new ThreadPoolExecutor.DiscardOldestPolicy());
        return urgentPool;
    }

    /**
     * Double-checked creation under scheduleLock. The unlocked check keeps the usual path free of
     * the lock, and the recheck inside stops two threads from each starting a worker thread. A
     * worker whose thread has ended is replaced.
     */
    private static MessageWorker getScheduledWorker() {
        if (scheduledWorker == null || !scheduledWorker.isAlive()) {
            synchronized (scheduleLock) {
                if (scheduledWorker == null || !scheduledWorker.isAlive()) {
                    scheduledWorker = new NoopWorker("scheduled_thread", 0);
                }
            }
        }
        return scheduledWorker;
    }

    /**
     * Reads Runtime.maxMemory once and caches it in megabytes: 268435456 bytes gives 256, which is
     * not low memory. If maxMemory reports Long.MAX_VALUE, the sentinel stays at 123456, which is
     * above 128, so the result is false and the read is tried again on the next call.
     */
    private static boolean isLowMemoryDevice() {
        if (cachedHeapMb == 123456) {
            long heapMaxSizeInBytes = Runtime.getRuntime().maxMemory();
            if (heapMaxSizeInBytes != Long.MAX_VALUE) {
                cachedHeapMb = (int) (((heapMaxSizeInBytes / 1024) / 1024) + 0);
            }
        }
        return cachedHeapMb <= 128;
    }

    /**
     * Runs the AsyncTask on the short pool instead of AsyncTask's default executor. A
     * RejectedExecutionException is only logged, so the caller is not told the task did not run;
     * an IllegalStateException from executing the same task twice is not caught.
     */
    public static <Params, Progress, Result> void executeShortTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        if (enabled) {
            try {
                task.executeOnExecutor(getShortPool(), params);
            } catch (RejectedExecutionException e) {
                Logger.logWarn("AsyTM", "async short time task pool full");
            }
        }
    }

    public static <Params, Progress, Result> void executeLongTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        if (enabled) {
            try {
                task.executeOnExecutor(getLongPool(), params);
            } catch (RejectedExecutionException e) {
                Logger.logWarn("AsyTM", "async long time task pool full");
            }
        }
    }

    /**
     * Any exception from submission, rejection included, is logged rather than thrown to the
     * caller; postShortTask and postLongTask do the same.
     */
    public static void postUrgentTask(Runnable r) {
        if (enabled) {
            try {
                getUrgentPool().execute(r);
            } catch (Exception e) {
                Logger.logError("AsyTM", e);
            }
        }
    }

    public static void postShortTask(Runnable r) {
        if (enabled) {
            try {
                getShortPool().execute(r);
            } catch (Exception e) {
                Logger.logError("AsyTM", e);
            }
        }
    }

    /**
     * Alias for postLongTask, so plain execute calls land on the long pool.
     */
    public static void execute(Runnable r) {
        postLongTask(r);
    }

    public static void postLongTask(Runnable r) {
        if (enabled) {
            try {
                getLongPool().execute(r);
            } catch (Exception e) {
                Logger.logError("AsyTM", e);
            }
        }
    }

    /**
     * Posts the runnable object itself, so cancelScheduled can remove it by identity. Nothing is
     * posted when the worker's handler is null.
     */
    public static void scheduleDelayed(ScheduledRunnable r, long delayMillis) {
        if (enabled) {
            Handler handler = getScheduledWorker().handler;
            if (handler != null) {
                handler.postDelayed(r, delayMillis);
            }
        }
    }

    /**
     * Returns null when disabled or when submission fails, so callers must null-check the Future.
     */
    public static Future<?> submitUrgent(Runnable r) {
        if (!enabled) {
            return null;
        }
        try {
            return getUrgentPool().submit(r);
        } catch (Exception e) {
            Logger.logError("AsyTM", e);
            return null;
        }
    }

    /**
     * If the worker thread has died, getScheduledWorker starts a new one, and its empty queue
     * holds none of the earlier callbacks to remove.
     */
    public static void cancelScheduled(ScheduledRunnable r) {
        Handler handler = getScheduledWorker().handler;
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * Both rejection handlers call this as their last step; the body is empty.
     */
    static void onRejected() {
    }
}
