/*
 * Adapts FutureTask into a one-shot holder for a single packet response: subclasses issue the send
 * in doSendWork and complete the future with set or setException from their callbacks, while the
 * caller blocks in getResult. The callable given to the superclass is only a placeholder that
 * throws if run() is invoked.
 */
package com.kwai.chat.kwailink.client;

import android.os.Looper;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.PacketData;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class PacketDataSendTask extends FutureTask<PacketData>{

    public abstract void doSendWork();

    public PacketDataSendTask() {
        super(new Callable<PacketData>() {
            @Override
            public PacketData call() {
                throw new IllegalStateException("this should never be called");
            }
        });
    }

    /**
     * Runs doSendWork synchronously and returns this, so creating, sending and waiting can be
     * chained in one expression.
     */
    public final PacketDataSendTask start() {
        doSendWork();
        return this;
    }

    public PacketData getResult(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        // The main-thread check is skipped once the result is in, so a finished task can be read
        // from any thread.
        if (!isDone()) {
            ensureNotOnMainThread();
        }
        return getTaskResult(timeout, unit);
    }

    private PacketData internalGetResult(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        if (!isDone()) {
            ensureNotOnMainThread();
        }
        return getTaskResult(timeout, unit);
    }

    private PacketData getTaskResult(long timeout, TimeUnit unit)
            throws InterruptedException,
            ExecutionException, TimeoutException {
        try {
            // A timeout of 0 or less waits with no limit.
            if (timeout > 0) {
                return get(timeout, unit);
            } else {
                return get();
            }
        } catch(CancellationException e) {
            throw e;
        } catch(TimeoutException e) {
            throw e;
        } catch(InterruptedException e) {
            throw e;
        } catch(ExecutionException e) {
            throw e;
        } finally {
            // Cancelling in finally has no effect after normal completion, but after a timeout or
            // interrupt it marks the task cancelled so later set calls are dropped.
            cancel(true);
        }
    }

    private void ensureNotOnMainThread() {
        Looper looper = Looper.myLooper();
        // Threads without a looper pass; only the app's main looper is rejected.
        if (looper != null && looper == AppContextHolder.getContext().getMainLooper()) {
            throw new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
        }
    }
}
