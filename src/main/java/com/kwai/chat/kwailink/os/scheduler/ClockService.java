/*
 * Repeating timers on one shared HandlerThread, with at most 32 live tasks. schedule takes the
 * first free slot and posts a message whose what is that index. ClockHandler then fires the
 * listener and, while it asks to repeat, re-posts every timeoutMillis. The slots, thread and
 * handler are created lazily under the class lock.
 */
package com.kwai.chat.kwailink.os.scheduler;

import android.os.Handler;
import android.os.HandlerThread;

public class ClockService extends BaseTask {
    /**
     * The index equals the task's type; null means the slot is free.
     */
    static ClockService[] slots;
    private static HandlerThread thread;
    private static Handler handler;

    protected ClockService(int type, long timeoutMillis, TaskListener listener) {
        super(type, timeoutMillis, listener);
    }

    public static ClockService schedule(long timeoutMillis, long delayMillis, TaskListener listener) {
        synchronized (ClockService.class) {
            ensureStarted();
            int type = -1;
            // 查找可使用的槽位
            for (int i = 0; i < ClockService.slots.length; ++i) {
                if (ClockService.slots[i] == null) {
                    type = i;
                    break;
                }
            }
            // 暂时无可用槽位
            if (type < 0) return null;
            ClockService task = new ClockService(type, timeoutMillis, listener);
            ClockService.slots[type] = task;
            if (handler != null) {
                // A zero or negative delay fires the first callback at once; later callbacks use
                // timeoutMillis, not this delay.
                if (delayMillis > 0) {
                    handler.sendEmptyMessageDelayed(type, delayMillis);
                } else {
                    handler.sendEmptyMessage(type);
                }
            }
            return task;
        }
    }

    private static void ensureStarted() {
        synchronized (ClockService.class) {
            if (slots == null) {
                slots = new ClockService[32];
            }

            if (thread == null) {
                thread = new HandlerThread("base.clock.service");
            }

            if (!thread.isAlive()) {
                thread.start();
            }

            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to a live loop.
            if (thread.isAlive()) {
                if (handler == null) {
                    handler = new ClockHandler(thread.getLooper());
                }
            }
        }
    }

    /**
     * Frees the slot only while it still holds this task, so a stale handle cannot clear a newer
     * task that reuses the index. Queued messages for the freed slot are removed.
     */
    public static void cancel(ClockService task) {
        if (task == null) {
            return;
        }

        synchronized (ClockService.class) {
            int type = task.getType();
            if (type >= 0 && type < ClockService.slots.length) {
                ClockService that = ClockService.slots[type];
                if (that != null && that == task) {
                    ClockService.slots[type] = null;
                    if (handler != null) {
                        handler.removeMessages(type);
                    }
                }
            }
        }
    }

    /**
     * Re-arms a slot without touching the slots array; a nonpositive delay posts immediately.
     */
    static void post(int type, long delayMillis) {
        if (handler != null) {
            if (delayMillis > 0) {
                handler.sendEmptyMessageDelayed(type, delayMillis);
            } else {
                handler.sendEmptyMessage(type);
            }
        }
    }
}
