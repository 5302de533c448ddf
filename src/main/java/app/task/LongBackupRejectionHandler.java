/*
 * Handles rejections from the long pool. The DiscardOldestPolicy parent first drops the oldest
 * queued task and retries the new one. This class then counts rejections and reports through
 * Assertions when the executor is not the current long pool, or when the count passes 20. The
 * count restarts when more than 600000 ms passed since the previous rejection, so only 21
 * rejections each under that gap apart trigger the report.
 */
package app.task;

import android.os.SystemClock;

import java.util.concurrent.ThreadPoolExecutor;

import app.log.Assertions;
import app.log.Logger;

final class LongBackupRejectionHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
    long lastRejectTime;
    int rejectCount;

    LongBackupRejectionHandler() {
    }

    @Override // java.util.concurrent.ThreadPoolExecutor.DiscardOldestPolicy, java.util.concurrent.RejectedExecutionHandler
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        super.rejectedExecution(r, executor);
        if (this.lastRejectTime > 0 && SystemClock.elapsedRealtime() - this.lastRejectTime > 600000) {
            this.rejectCount = 0;
        }
        this.rejectCount++;
        this.lastRejectTime = SystemClock.elapsedRealtime();
        Logger.logWarn("AsyTM", "reject work, put into long backup pool, " + ((AsyncTaskManager.NamedThreadPoolExecutor) executor).getPoolStats());
        if (executor != AsyncTaskManager.longPool) {
            Logger.logDebugWithStack("Error, reject work, put into long backup pool");
            Assertions.requireWithLog(false, "AsyTM", "multi long executor exception");
        }
        if (this.rejectCount > 20) {
            Logger.logDebugWithStack("Error, reject work, put into long backup pool");
            Assertions.requireWithLog(false, "AsyTM", "too many long task exception");
        }
        AsyncTaskManager.onRejected();
    }
}
