/*
 * Moves tasks rejected by the short pool onto the backup executor made alongside that pool, then
 * logs the pool counters. It reports through Assertions when the rejecting executor is not the
 * current short pool. It also reports when the backup queue holds more than 30 tasks, e.g. the
 * 31st waiting while the single backup thread is busy.
 */
package app.task;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import app.log.Assertions;
import app.log.Logger;

final class ShortBackupRejectionHandler implements RejectedExecutionHandler {
    final ThreadPoolExecutor backupExecutor;

    ShortBackupRejectionHandler(ThreadPoolExecutor backupExecutor) {
        this.backupExecutor = backupExecutor;
    }

    @Override // java.util.concurrent.RejectedExecutionHandler
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        this.backupExecutor.execute(r);
        Logger.logTraceError("AsyTM", "reject work, put into short backup pool, " + ((AsyncTaskManager.NamedThreadPoolExecutor) executor).getPoolStats(), null);
        if (executor != AsyncTaskManager.shortPool) {
            Logger.logDebugWithStack("Error, reject work, put into short backup pool");
            Assertions.requireWithLog(false, "AsyTM", "multi short executor exception");
        }
        if (this.backupExecutor.getQueue().size() > 30) {
            Logger.logDebugWithStack("Error, reject work, put into short backup pool");
            Assertions.requireWithLog(false, "AsyTM", "too many short task exception");
        }
        AsyncTaskManager.onRejected();
    }
}
