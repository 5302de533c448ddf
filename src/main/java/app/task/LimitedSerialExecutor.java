/*
 * Runs queued Runnables on a delegate Executor with at most maxActive running at once. Pending
 * tasks sit in a circular doubly linked list reached through head, and running ones in a second
 * ring reached through tail. enqueue adds to the pending ring and calls scheduleNext. Each
 * TaskRunner calls scheduleNext again when its task ends, which unlinks the task, frees its slot
 * and starts the next pending one. All ring and counter changes happen under lock.
 */
package app.task;

import java.util.concurrent.Executor;

public class LimitedSerialExecutor {
    private int active;
    private final Executor delegate;
    private QueuedTask head;
    private final Object lock;
    private final int maxActive;
    volatile boolean running;
    private QueuedTask tail;

    class QueuedTask implements TaskHandle {
        private QueuedTask next;
        private QueuedTask prev;
        private final Runnable runnable;

        QueuedTask(Runnable r) {
            this.runnable = r;
        }

        Runnable getRunnable() {
            return this.runnable;
        }

        /**
         * Inserts this node just after head, or makes a one-node ring when head is null. It
         * returns this when front is true, else the old head. Because take-out moves head to its
         * prev, enqueuing A, B, C in order yields A, B, C, while a front add comes out next.
         */
        QueuedTask linkInto(QueuedTask head, boolean front) {
            if (head == null) {
                this.next = this;
                this.prev = this;
                head = this;
            } else {
                this.prev = head;
                this.next = head.next;
                this.prev.next = this;
                this.next.prev = this;
            }
            return front ? this : head;
        }

        /**
         * Removes this node and returns the ring's new reference: head's prev if this was head, or
         * null if this was the only node.
         */
        QueuedTask unlink(QueuedTask head) {
            if (head == this) {
                head = this.prev;
                if (head == this) {
                    head = null;
                }
            }
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
            return head;
        }
    }

    public interface TaskHandle {
    }

    final void scheduleNext(QueuedTask finishedTask) {
        QueuedTask nextTask;
        if (this.running) {
            nextTask = null;
            synchronized (this.lock) {
                if (this.running) {
                    if (finishedTask != null) {
                        this.tail = finishedTask.unlink(this.tail);
                        this.active--;
                    }
                    if (this.active < this.maxActive) {
                        nextTask = this.head;
                        if (nextTask != null) {
                            this.head = nextTask.unlink(this.head);
                            this.tail = nextTask.linkInto(this.tail, false);
                            this.active++;
                        }
                    }
                }
            }
        } else {
            return;
        }
        if (nextTask != null && this.running) {
            this.delegate.execute(new TaskRunner(this, nextTask));
        }
    }

    public LimitedSerialExecutor(int maxActive, Executor delegate) {
        this.lock = new Object();
        this.running = true;
        this.active = 0;
        // Non-positive limits fall back to 4 concurrent tasks.
        this.maxActive = maxActive <= 0 ? 4 : maxActive;
        this.delegate = delegate;
    }

    public TaskHandle enqueue(Runnable r, boolean first) {
        if (this.running) {
            synchronized (this.lock) {
                if (this.running) {
                    QueuedTask task = new QueuedTask(r);
                    this.head = task.linkInto(this.head, first);
                    scheduleNext(null);
                    return task;
                }
            }
        }
        return null;
    }
}
