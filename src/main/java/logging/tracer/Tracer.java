/*
 * Base class for tracers: it filters each entry by an enabled flag and a bit mask of levels, then
 * hands it to the subclass's printLog. logWithThread fills in the thread name and id from a
 * Thread.
 */
package logging.tracer;

public abstract class Tracer {


    /**
     * Volatile, so calls to setLevelMask and setEnabled from any thread apply to later dispatches.
     */
    private volatile int levelMask = 63;
    private volatile boolean enabled = true;
    private LogFormatter formatter = LogFormatter.INSTANCE;

    public Tracer(int levelMask, boolean enabled, LogFormatter formatter) {
        super();
        this.levelMask = levelMask;
        setEnabled(enabled);
        this.formatter = formatter;
    }

    public void logWithThread(int level, Thread owner, long logTime, String tag, String message, Throwable throwable) {
        // A null thread gives a null name and an id of -1; other ids are cast to int.
        this.dispatch(level, owner != null ? owner.getName() : null, owner != null ? (int) owner.getId() : -1, logTime, tag, message, throwable);
    }

    public void dispatch(int level, String threadName, int threadId, long logTime, String tag, String message, Throwable throwable) {
        // A level passes only if all its bits are in the mask: with mask 60, level 8 passes and
        // level 2 is dropped.
        if (!enabled || (level != (levelMask & level))) {
            return;
        }

        try {
            printLog(level, threadName, threadId, logTime, tag, message, throwable);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
    }

    protected abstract void printLog(int level, String threadName, int threadId, long logTime, String tag, String message, Throwable throwable);

    public void setLevelMask(int levelMask) {
        this.levelMask = levelMask;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LogFormatter getFormatter() {
        return formatter;
    }

}
