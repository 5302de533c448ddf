package app.task;

class TaskRunner implements Runnable {
    final LimitedSerialExecutor outer;
    final LimitedSerialExecutor.QueuedTask task;

    TaskRunner(LimitedSerialExecutor outer, LimitedSerialExecutor.QueuedTask task) {
        this.outer = outer;
        this.task = task;
    }

    @Override
    public void run() {
        // finally hands the slot back to the executor even if the runnable throws.
        try {
            if (this.outer.running) {
                this.task.getRunnable().run();
            }
        } finally {
            this.outer.scheduleNext(this.task);
        }
    }
}
