/*
 * Provides two RxJava schedulers. One is a pool of exactly two threads with an unbounded queue, so
 * extra tasks wait instead of adding threads. The other is RxJava's shared io scheduler.
 */
package pay.util;

import io.reactivex.Scheduler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Schedulers {
    public static final Scheduler threadPoolScheduler;
    public static final Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();

    static {
        threadPoolScheduler = io.reactivex.schedulers.Schedulers.from(
                new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
    }
}
