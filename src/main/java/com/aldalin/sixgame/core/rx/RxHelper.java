package com.aldalin.sixgame.core.rx;

import com.kwai.chat.components.clogic.async.AsyncTaskManager;

import io.reactivex.g.b_2;
import io.reactivex.t;

/**
 * Schedulers built from AsyncTaskManager pools. Choose by how long a task runs; network work uses
 * the long-time-consuming pool.
 */
public class RxHelper {

    public static t getMainThreadScheduler() {
        return io.reactivex.a.b.b_2.a();
    }

    public static t getIOScheduler() {
        return b_2.a(AsyncTaskManager.getShortTimeConsumingThreadPoolExecutor());
    }

    public static t getNewThreadScheduler() {
        return b_2.a(AsyncTaskManager.getUrgentThreadPoolExecutor());
    }

    public static t getNetworkScheduler() {
        return b_2.a(AsyncTaskManager.getLongTimeConsumingThreadPoolExecutor());
    }
}
