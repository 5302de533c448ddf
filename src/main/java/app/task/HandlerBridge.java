/*
 * Forwards every message delivered on the given looper to the owning MessageWorker's onMessage, so
 * workers never subclass Handler themselves.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HandlerBridge extends Handler {
    final MessageWorker worker;

    HandlerBridge(MessageWorker worker, Looper looper) {
        super(looper);
        this.worker = worker;
    }

    @Override
    public void handleMessage(Message msg) {
        this.worker.onMessage(msg);
    }
}
