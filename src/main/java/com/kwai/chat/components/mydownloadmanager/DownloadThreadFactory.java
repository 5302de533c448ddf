/*
 * Creates non-daemon threads at normal priority named MyDMThread-1, MyDMThread-2 and so on,
 * numbered by an int counter.
 */
package com.kwai.chat.components.mydownloadmanager;

import java.util.concurrent.ThreadFactory;

final class DownloadThreadFactory implements ThreadFactory {

    /**
     * Incremented before it is used, so the first thread is numbered 1.
     */
    int i = 0;

    @Override
    public Thread newThread(Runnable runnable) {
        i++;
        Thread thread = new Thread(runnable, String.format("MyDMThread-%d", i));
        thread.setDaemon(false);
        thread.setPriority(Thread.NORM_PRIORITY);

        return thread;
    }
}
