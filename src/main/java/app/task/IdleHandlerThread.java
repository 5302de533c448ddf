/*
 * Provides a handler thread that lives only while messages keep arriving. Each post or postDelayed
 * starts the thread if needed, clears any pending shutdown message and queues a fresh one
 * idleTimeoutMs ahead. When that message is handled, OwnerHandlerWorker passes it to the callback
 * and then calls release, and the next post starts a new thread. Every public method synchronizes
 * on this object.
 */
package app.task;

import android.os.Handler;
import android.os.Message;

public final class IdleHandlerThread {
    /**
     * The what value of the shutdown message. Callers must not use it for their own messages: each
     * post removes messages with this value, and handling one releases the thread.
     */
    static final int DESTROY_TAG = 123124125;
    MessageCallback callback;
    private long idleTimeoutMs;
    private volatile MessageWorker worker;
    private int threadPriority = 0;
    private String threadName = "NonPersistentHandlerThread";

    public interface MessageCallback {
        void handleMessage(Message message);
    }

    public IdleHandlerThread(String name, int priority, MessageCallback callback, long idleTimeoutMs) {
        this.threadName = name;
        this.threadPriority = priority;
        this.callback = callback;
        this.idleTimeoutMs = idleTimeoutMs;
    }

    private synchronized void ensureWorker() {
        if (this.worker == null || !this.worker.isAlive()) {
            this.worker = new OwnerHandlerWorker(this, this.threadName, this.threadPriority, false);
        }
    }

    // Quits the worker thread once no message arrived within the idle timeout
    private synchronized void scheduleIdleShutdown() {
        Message destroyMsg = this.worker.obtainMessage();
        destroyMsg.what = DESTROY_TAG;
        Handler handler = this.worker.handler;
        if (handler != null) {
            handler.sendMessageDelayed(destroyMsg, this.idleTimeoutMs);
        }
    }

    public final synchronized Message obtainMessage() {
        ensureWorker();
        return this.worker.obtainMessage();
    }

    /**
     * With idleTimeoutMs 5000, posts at 0 s and 3 s leave a single shutdown message due at 8 s, so
     * the thread quits about 5 s after the last post.
     */
    public final synchronized void post(Message msg) {
        ensureWorker();
        this.worker.cancelMessages(DESTROY_TAG);
        Handler handler = this.worker.handler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
        scheduleIdleShutdown();
    }

    public final synchronized void postDelayed(Message msg, long delay) {
        ensureWorker();
        this.worker.cancelMessages(DESTROY_TAG);
        Handler handler = this.worker.handler;
        if (handler != null) {
            handler.sendMessageDelayed(msg, delay);
        }
        scheduleIdleShutdown();
    }

    public final synchronized void cancelMessages(int what) {
        if (this.worker != null && this.worker.isAlive()) {
            Handler handler = this.worker.handler;
            if (handler != null) {
                handler.removeMessages(what);
            }
        }
    }

    public synchronized void release() {
        if (this.worker != null) {
            this.worker.quit();
            this.worker = null;
        }
    }
}
