/*
 * Creates pool threads named from the given prefix, a number shared across factories and a
 * per-thread counter, e.g. io-1-1, io-1-2. Each thread is forced to be non-daemon at normal Java
 * priority. Its task is wrapped so that, once running, the thread drops its own OS priority to the
 * Android background level.
 */
package com.kwai.middleware.azeroth.async;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory that names threads.
 *
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * Static, so each new factory takes the next number, and two factories with the same prefix
     * still give different names.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix + '-' + poolNumber.getAndIncrement() + '-';
    }

    public Thread newThread(Runnable r) {
        // An empty task replaces null so the wrapper never calls run on null.
        r = r != null ? r : (() -> {
        });
        Runnable worker = new NamedThreadFactory.Worker(r, Process.THREAD_PRIORITY_BACKGROUND);
        Thread t = new Thread(this.group, worker, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        return t;
    }

    class Worker implements Runnable {
        final Runnable target;
        final int priority;

        Worker(Runnable target, int priority) {
            this.target = target;
            this.priority = priority;
        }

        public void run() {
            // Process.setThreadPriority acts on the calling thread, so it has to run here on the
            // new thread, not in newThread.
            Process.setThreadPriority(this.priority);
            this.target.run();
        }
    }
}
