/*
 * Process-wide singleton holding an initialized flag and one shared task that stops the keep-alive
 * service. Each setInitialized call posts X5WebviewInitEvent so listeners can read isInitialized
 * again.
 */
package com.aldalin.sixgame.core.x5;

import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;

public class X5WebviewManager {

    private static X5WebviewManager instance = new X5WebviewManager();

    private X5WebviewManager() {
    }

    public static X5WebviewManager getInstance() {
        return instance;
    }

    private boolean initialized = false;

    /**
     * Created once with the singleton; getKeepAliveTask returns this same object every time.
     */
    private AsyncTaskManager.ScheduledRunnable keepAliveTask = new X5KeepAliveStopTask(this);

    public AsyncTaskManager.ScheduledRunnable getKeepAliveTask() {
        return keepAliveTask;
    }

    // 结合X5WebviewInitEvent一起用
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The event is posted on every call, for false as well as true, even when the value does not
     * change.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
        EventBusHelper.post(new X5WebviewInitEvent());
    }
}
