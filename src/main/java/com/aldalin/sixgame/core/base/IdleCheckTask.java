package com.aldalin.sixgame.core.base;

import app.task.AsyncTaskManager;

/**
 * Delayed foreground re-check of {@link ForegroundMonitor}, run after activity changes settle.
 */
class IdleCheckTask extends AsyncTaskManager.ScheduledRunnable {
    private final ForegroundMonitor monitor;

    IdleCheckTask(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void doWork() {
        ForegroundMonitor.refreshForegroundState(monitor, false);
    }
}
