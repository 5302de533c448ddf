package com.kuaishou.android.vader;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.concurrent.ExceptionHandlingCallable;
import com.kuaishou.android.vader.concurrent.ExceptionHandlingRunnable;
import com.kuaishou.android.vader.concurrent.NamedThreadFactory;
import com.kuaishou.android.vader.di.AppComponent;
import com.kuaishou.android.vader.logging.Logger;
import com.kuaishou.android.vader.settings.VaderConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Thread safe: all work is posted to a single worker thread.
 */
public class VaderClient {
    AppComponent dispatcher;
    private final ExecutorService executor;

    Logger handler;
    private final VaderConfig config;

    public VaderClient(Context context, VaderConfig config, String businessTag) {
        this.config = config;
        // One thread runs tasks in submission order, so InitTask always runs before any send,
        // flush or cancel posted afterwards.
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("vader"));
        // The constructor returns without waiting for initialisation.
        post(new InitTask(this, context, config, businessTag));
    }

    /**
     * Posts the message to the worker thread, which hands it to the logger.
     */
    public void send(MessageNano message, Channel channel, String tag) {
        post(new SendTask(this, message, channel, tag));
    }

    /**
     * Sends the message and waits at most {@code timeoutMs} ms for the result.
     *
     * @return true if the logger produced a result within the timeout.
     */
    public boolean sendSync(MessageNano message, Channel channel, String tag, int timeoutMs) {
        // Blocks the caller up to timeoutMs, while the worker may also wait up to timeoutMs inside
        // SendCallable.
        SendCallable task = new SendCallable(this, message, channel, tag, timeoutMs);
        ExecutorService runner = executor;
        Future<Boolean> future = runner.submit(new ExceptionHandlingCallable(
            config.exceptionHandler(), task));
        Boolean result = awaitResult(future, timeoutMs);
        // A timeout, a failure or a null result all become false.
        return result != null && result;
    }

    /**
     * Posts a flush request to the logger.
     */
    public void flush() {
        post(new FlushTask(this));
    }

    public void cancelByTag(String tag) {
        post(new SetTagTask(this, tag));
    }

    private void post(Runnable task) {
        ExecutorService actualTasks = executor;
        // Exceptions from the task go to the configured exception handler.
        Runnable runner = new ExceptionHandlingRunnable(config.exceptionHandler(), task);
        actualTasks.execute(runner);
    }

    @Nullable
    final <V> V awaitResult(Future<V> result, int timeoutMs) {
        try {
            // Any exception, including timeout, interruption or task failure, is handed to the
            // exception handler and yields null.
            return result.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            config.exceptionHandler().handleException(e);
        }
        return null;
    }
}
