/*
 * Runs every element of an array through a consumer in parallel on the cached thread pool from
 * Async, then runs one callback after all items end. Each item becomes a single-item Observable,
 * and mergeDelayError subscribes to them all at once with errors delayed.
 */
package com.kwai.async;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量并发处理任务，并在所有任务处理完毕后执行后续操作
 */
public class BatchProcess {

    /**
     * 并发处理多个任务，并且后续处理
     */
    @SuppressLint("CheckResult")
    public static <T> void concurrentRunTasksWithPostProcess(T[] tasks, Consumer<T> task, Runnable onFinished, Runnable onEmpty) {
        // A null array returns without calling either callback, while an empty array reaches
        // onEmpty.
        if (tasks == null) {
            return;
        }

        List<Observable<T>> tasksObserver = new ArrayList<>();
        for (T t : tasks) {
            Observable<T> oneTaskObserver =
                    Observable.just(t).
                            observeOn(Schedulers.from(Async.getCacheThreadPoolExecutor())).
                            doOnNext(
                                    task
                            );
            tasksObserver.add(oneTaskObserver);
        }
        // Per-item values are discarded, so only the terminal callback matters here.
        mergeDelayError(tasksObserver, Functions.<T>emptyConsumer(), onFinished, onEmpty);
    }

    /**
     * 合并多个Observable，并处理其结果；出错和完成时都执行onFinished，列表为空时只执行onEmpty
     */
    @SuppressLint("CheckResult")
    public static <T> void mergeDelayError(List<Observable<T>> tasks, Consumer<T> onResult, Runnable onFinished, Runnable onEmpty) {
        if (tasks.size() > 0) {
            // Setting concurrency to the list size subscribes to every inner observable
            // immediately instead of queueing any.
            int maxConcurrency = tasks.size();
            Observable.fromIterable(tasks).
                    flatMap(Functions.<Observable<T>> identity(), true, maxConcurrency).
                    subscribe(
                            onResult,
                            throwable -> onFinished.run(),
                            onFinished::run
                    );
        } else {
            onEmpty.run();
        }
    }
}
