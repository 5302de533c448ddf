/*
 * Owns one HandlerThread started in the constructor and a HandlerBridge on its looper that routes
 * each message to the subclass's onMessage. The send, post, obtain and cancel methods copy the
 * handler into a local and do nothing, or return null or false, once quit has cleared it. When the
 * third constructor flag is true, a weak reference to the worker is added to a static set.
 */
package app.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public abstract class MessageWorker {
    private static final HashSet<WeakReference<MessageWorker>> liveWorkers = new HashSet<>();
    protected Handler handler;
    private HandlerThread thread;

    protected abstract void onMessage(Message message);

    public MessageWorker(String name, int priority, boolean trackGrim) {
        this.thread = new HandlerThread(name, priority);
        // The thread must be started before getLooper, which blocks until the looper exists.
        this.thread.start();
        this.handler = new HandlerBridge(this, this.thread.getLooper());
        if (trackGrim) {
            synchronized (liveWorkers) {
                liveWorkers.add(new WeakReference<>(this));
            }
        }
    }

    public void cancelMessages(int what) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public void sendMessage(Message msg) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public boolean isAlive() {
        return this.thread.isAlive();
    }

    public Message obtainMessage() {
        Handler handler = this.handler;
        if (handler != null) {
            return handler.obtainMessage();
        }
        return null;
    }

    public final boolean post(Runnable r) {
        Handler handler = this.handler;
        if (handler != null) {
            return handler.post(r);
        }
        return false;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void quit() {
        try {
            this.thread.quitSafely();
        } catch (Exception e) {
        }
        this.handler = null;
    }
}
