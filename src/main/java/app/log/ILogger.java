package app.log;

import android.content.Context;
import android.os.HandlerThread;

/**
 * A log sink: opened once for a process, then takes records by level (1 verbose, 2 debug, 4 info,
 * 8 warn, 16 error, 32 fatal).
 */
public interface ILogger {
    void open(HandlerThread thread, String process, Context context);

    void log(int level, String tag, String msg, Throwable tr, long pid, long tid, String threadName);

    int getLogLevel();

    void flush(boolean isSync);

    void close();
}
