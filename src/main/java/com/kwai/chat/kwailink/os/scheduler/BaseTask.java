/*
 * Shared task data: a type, a timeout in milliseconds and a listener. ClockService uses the type
 * as its slot index and the timeout as the repeat interval. AlarmTask passes -1 and uses the
 * timeout as the alarm delay.
 */
package com.kwai.chat.kwailink.os.scheduler;

public abstract class BaseTask {
    private long timeoutMillis = 10 * 1000L; // 10秒
    private int type = -1;
    private TaskListener listener;

    protected BaseTask(int type, long timeoutMillis, TaskListener listener) {
        this.timeoutMillis = timeoutMillis;
        this.type = type;
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public TaskListener getListener() {
        return listener;
    }
}
