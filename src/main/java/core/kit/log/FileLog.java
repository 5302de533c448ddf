package core.kit.log;

import logging.tracer.AsyncFileTracer;
import logging.tracer.LogFileRotator;

/**
 * The log SDK's own file log, written through an AsyncFileTracer. Lines logged before init are
 * dropped.
 */
public final class FileLog {

    private static final int INFO = 4;
    private static final int ERROR = 16;
    private static volatile AsyncFileTracer tracer;

    private FileLog() {
    }

    public static synchronized void init(FileLogConfig config) {
        if (!config.getLogDir().exists()) {
            config.getLogDir().mkdirs();
        }
        tracer = new AsyncFileTracer(new LogFileRotator(config.getLogDir(),
                config.getMaxFileCount(), config.getMaxFileSize(), 8 * 1024,
                config.getAppName(), 10 * 1000L, Thread.NORM_PRIORITY, ".log", config.getMaxAge()));
        tracer.setLevelMask(config.getLogLevel());
    }

    public static void log(String message) {
        write(INFO, message, null);
    }

    public static void log(String message, Throwable throwable) {
        write(ERROR, message, throwable);
    }

    private static void write(int level, String message, Throwable throwable) {
        AsyncFileTracer t = tracer;
        if (t != null) {
            t.logWithThread(level, Thread.currentThread(), System.currentTimeMillis(), "KwaiLog",
                    message, throwable);
        }
    }
}
