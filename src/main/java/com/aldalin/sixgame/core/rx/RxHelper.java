/*
 * Hands out RxJava schedulers: the Android main thread, plus schedulers backed by
 * AsyncTaskManager's short, urgent and long pools for IO, new-thread and network work. Each call
 * wraps its pool in a new Scheduler through Schedulers.from.
 */
package com.aldalin.sixgame.core.rx;

import app.task.AsyncTaskManager;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static Scheduler getMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getIOScheduler() {
        return Schedulers.from(AsyncTaskManager.getShortPool());
    }

    public static Scheduler getNewThreadScheduler() {
        return Schedulers.from(AsyncTaskManager.getUrgentPool());
    }

    public static Scheduler getNetworkScheduler() {
        return Schedulers.from(AsyncTaskManager.getLongPool());
    }
}
