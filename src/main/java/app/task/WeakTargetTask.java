/*
 * Base for deferred work aimed at a weakly held target. execute passes the target to onExecute and
 * skips the call once the target has been collected. It passes null when no reference is set. The
 * lifetime defaults to -1.
 */
package app.task;

import java.lang.ref.WeakReference;

public abstract class WeakTargetTask<WeakTarget> {
    private int lifetime;
    private long timestamp;
    private WeakReference<WeakTarget> weakTarget;

    public long getLifetime() {
        return this.lifetime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public WeakTargetTask() {
        this.lifetime = -1;
    }

    public final void execute() {
        if (this.weakTarget != null) {
            WeakTarget target = this.weakTarget.get();
            if (target != null) {
                onExecute(target);
                return;
            }
            return;
        }
        onExecute(null);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void onExecute(WeakTarget weaktarget);
}
