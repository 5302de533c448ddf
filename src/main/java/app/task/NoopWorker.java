/*
 * A MessageWorker that ignores messages; only Runnables posted to its handler run.
 */
package app.task;

import android.os.Message;

final class NoopWorker extends MessageWorker {
    NoopWorker(String name, int priority) {
        super(name, priority, false);
    }

    @Override
    protected void onMessage(Message msg) {
    }
}
