/*
 * Scheduled task whose work stops X5WebviewKeepAliveService with the application context; the
 * constructor's manager is not kept.
 */
package com.aldalin.sixgame.core.x5;

import app.context.AppContext;
import app.task.AsyncTaskManager;

class X5KeepAliveStopTask extends AsyncTaskManager.ScheduledRunnable {

    X5KeepAliveStopTask(X5WebviewManager manager) {
    }

    @Override
    public void doWork() {
        X5WebviewKeepAliveService.stopKeepAlive(AppContext.getContext());
    }
}
