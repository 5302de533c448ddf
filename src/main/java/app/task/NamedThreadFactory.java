/*
 * Creates pool threads as non-daemon PriorityThreads at priority 10. Names are "tp-<prefix>-<n>",
 * with n counting from 0 per factory, e.g. "tp-short-0", then "tp-short-1".
 */
package app.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    final String threadNamePrefix;
    AtomicInteger threadCounter;

    NamedThreadFactory(String namePrefix) {
        this.threadNamePrefix = namePrefix;
        this.threadCounter = new AtomicInteger(0);
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        Thread t = new AsyncTaskManager.PriorityThread(r, String.format("tp-%s-%d", this.threadNamePrefix, Integer.valueOf(this.threadCounter.getAndIncrement())), 10);
        t.setDaemon(false);
        return t;
    }
}
