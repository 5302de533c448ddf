/*
 * Creates named, non-daemon threads. Each factory instance gets its own prefix, built from the
 * given name and a pool counter shared by all instances, and numbers its threads from 1. Each task
 * is wrapped so that the thread drops to Android's background priority as soon as it starts
 * running.
 */
package com.kuaishou.android.vader.concurrent;

import android.os.Process;

import app.util.StringBuilderHelper;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static and shared by every factory, so two factories built with the same name still get
     * different prefixes.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public NamedThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = StringBuilderHelper.newBuilder(name, "-")
                .append(poolNumber.getAndIncrement())
                .append("-")
                .toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        if (r == null) {
            // A null task is replaced by a no-op, so the thread still starts and then ends
            // normally.
            r = new NoopRunnable();
        }
        r = new PriorityRunnable(r, Process.THREAD_PRIORITY_BACKGROUND);
        // Stack size 0 tells Thread to ignore that parameter; threads are suffixed 1, 2, 3 and so
        // on after namePrefix.
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // A new Thread takes its daemon status and priority from the thread that creates it, so
        // both are reset here. The background priority is applied later in PriorityRunnable,
        // because Process.setThreadPriority acts on the calling thread.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }

    class PriorityRunnable implements Runnable {
        final int priority;

        final Runnable delegate;

        PriorityRunnable(Runnable delegate, int priority) {
            this.delegate = delegate;
            this.priority = priority;
        }

        @Override
        public void run() {
            Process.setThreadPriority(priority);
            delegate.run();
        }
    }
}
