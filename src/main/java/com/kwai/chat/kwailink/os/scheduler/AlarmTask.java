/*
 * Alarm-backed task identified by its action string, which AlarmScheduler uses both as the
 * broadcast action and as its map key. The PendingIntent is set on schedule and cleared on cancel
 * or removal, and the type is -1.
 */
package com.kwai.chat.kwailink.os.scheduler;

import android.app.PendingIntent;

public class AlarmTask extends BaseTask {
    private String action;
    private PendingIntent pendingIntent;

    public AlarmTask(String action, long timeout, TaskListener listener) {
        super(-1, timeout, listener);
        this.action = action;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void cancel() {
        AlarmScheduler.cancel(this);
    }

    public String getAction() {
        return action;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
