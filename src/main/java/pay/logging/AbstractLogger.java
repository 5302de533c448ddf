/*
 * Base for loggers that check each record against an enabled flag and a bit mask of levels, then
 * pass it to a subclass's emit method. The mask and flag are volatile, so a change made by a
 * setter on one thread is seen by log calls on other threads. The constructor applies both through
 * the setters, which replaces the field defaults. Subclasses implement only emit. The formatter
 * passed in is returned by getConfig.
 */
package pay.logging;

import logging.tracer.LogFormatter;

public abstract class AbstractLogger {
    private volatile int levelMask = 63;
    private volatile boolean enabled = true;
    private LogFormatter config = LogFormatter.INSTANCE;

    public AbstractLogger(int levelMask, boolean enabled, LogFormatter config) {
        setLevelMask(levelMask);
        setEnabled(enabled);
        this.config = config;
    }

    /**
     * The thread name and id are read before the level check. With a null thread they stay null
     * and -1, and emit receives them that way.
     */
    public void log(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        String threadName = null;
        long threadId = -1;
        if (thread != null) {
            threadName = thread.getName();
            threadId = thread.getId();
        }
        // Only levels whose bits are all set in the mask are written.
        if (this.enabled && level == (this.levelMask & level)) {
            try {
                emit(level, threadName, threadId, time, tag, message, throwable);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    public void setLevelMask(int levelMask) {
        this.levelMask = levelMask;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LogFormatter getConfig() {
        return this.config;
    }

    protected abstract void emit(int level, String threadName, long threadId, long time, String tag, String message,
                                 Throwable throwable);
}
