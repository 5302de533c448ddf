/*
 * Runs TimedTask and WeakTargetTask objects on one dedicated handler thread, sent as messages with
 * what 0 and the task as obj. Posting records a timestamp: now for post, now plus the delay for
 * postDelayed. The worker runs a task only if its lifetime is not positive or the time between now
 * and that timestamp is under the lifetime.
 */
package app.task;

import android.os.Handler;
import android.os.Message;

public class TimedTaskQueue {
    private final TimedTaskWorker worker;

    private class TimedTaskWorker extends MessageWorker {
        public TimedTaskWorker(String name, int priority, boolean trackGrim) {
            super(name, priority, trackGrim);
        }

        @Override
        protected void onMessage(Message msg) {
            if (msg.what == 0) {
                if (msg.obj instanceof WeakTargetTask) {
                    WeakTargetTask weakTask = (WeakTargetTask) msg.obj;
                    // With lifetime 5000 and timestamp 10000, handling at 12000 gives 2000 < 5000,
                    // so the task runs; at 16000 it is skipped. Math.abs lets an early-handled
                    // task pass too.
                    if (weakTask.getLifetime() <= 0 || Math.abs(System.currentTimeMillis() - weakTask.getTimestamp()) < weakTask.getLifetime()) {
                        weakTask.execute();
                    }
                } else {
                    // Any other obj is cast to TimedTask, so a what-0 message carrying something
                    // else throws ClassCastException on the worker thread.
                    TimedTask timedTask = (TimedTask) msg.obj;
                    if (timedTask.getLifetime() <= 0 || Math.abs(System.currentTimeMillis() - timedTask.getTimestamp()) < timedTask.getLifetime()) {
                        timedTask.execute();
                    }
                }
            }
        }
    }

    public TimedTaskQueue(String name, boolean trackGrim) {
        this.worker = new TimedTaskWorker(name, 0, trackGrim);
    }

    public WeakTargetTask postDelayed(WeakTargetTask task, long delay) {
        if (task != null) {
            Message msg = this.worker.obtainMessage();
            msg.what = 0;
            msg.obj = task;
            task.setTimestamp(System.currentTimeMillis() + delay);
            Handler handler = this.worker.handler;
            if (handler != null) {
                handler.sendMessageDelayed(msg, delay);
            }
        }
        return task;
    }

    public TimedTask post(TimedTask task) {
        if (task != null) {
            Message msg = this.worker.obtainMessage();
            msg.what = 0;
            msg.obj = task;
            task.setTimestamp(System.currentTimeMillis());
            Handler handler = this.worker.handler;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
        return task;
    }
}
