/*
 * Base for work posted to TimedTaskQueue. The lifetime of -1, the only value set here, means the
 * task runs whatever its age.
 */
package app.task;

public abstract class TimedTask {
    private int lifetime;
    private long timestamp;

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    public TimedTask() {
        this.lifetime = -1;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void execute();
}
