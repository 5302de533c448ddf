/*
 * Passes each message to the owning IdleHandlerThread's callback, if one is set. After the
 * shutdown message it also releases the owner, so the callback sees that message before the thread
 * quits.
 */
package app.task;

import android.os.Message;

class OwnerHandlerWorker extends MessageWorker {
    final IdleHandlerThread owner;

    OwnerHandlerWorker(IdleHandlerThread owner, String name, int priority, boolean trackGrim) {
        super(name, priority, trackGrim);
        this.owner = owner;
    }

    @Override
    protected void onMessage(Message msg) {
        if (this.owner.callback != null) {
            this.owner.callback.handleMessage(msg);
        }
        if (msg.what == IdleHandlerThread.DESTROY_TAG) {
            this.owner.release();
        }
    }
}
