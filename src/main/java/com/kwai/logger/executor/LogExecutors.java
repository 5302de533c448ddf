package com.kwai.logger.executor;

import com.kwai.middleware.azeroth.async.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The single thread that log uploads run on.
 */
public final class LogExecutors {

    private static final ExecutorService UPLOAD =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("log-upload"));

    private LogExecutors() {
    }

    public static Future<?> submit(Runnable task) {
        return UPLOAD.submit(task);
    }
}
