/*
 * Runs one LimitedSerialExecutor task on a delegate thread, skipping it once the executor has
 * stopped running. The finally block always calls scheduleNext, so the slot is freed even if the
 * task throws.
 */
package app.task;

class TaskRunner implements Runnable {
    final LimitedSerialExecutor executor;
    final LimitedSerialExecutor.QueuedTask task;

    TaskRunner(LimitedSerialExecutor executor, LimitedSerialExecutor.QueuedTask task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (this.executor.running) {
                this.task.getRunnable().run();
            }
        } finally {
            this.executor.scheduleNext(this.task);
        }
    }
}
