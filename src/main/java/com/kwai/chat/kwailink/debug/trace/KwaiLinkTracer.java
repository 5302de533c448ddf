/*
 * Sends each log entry to two outputs, a logcat tracer and an asynchronous file tracer, both
 * created by subclasses such as KwaiLinkLog. trace stamps the time and thread once, writes to
 * logcat with a decorated tag, then writes to the file. File writes that throw are kept in a
 * shared buffer and replayed before the next write. getServiceConfig lazily builds the
 * LogFileRotator from AppContextHolder's LinkLogConfig or from built-in defaults, and
 * getLogFilePath supplies its folder.
 */
package com.kwai.chat.kwailink.debug.trace;

import logging.tracer.AsyncFileTracer;
import logging.tracer.LogFileRotator;
import logging.tracer.LogcatTracer;
import logging.tracer.TraceLevel;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.LinkLogConfig;
import com.kwai.chat.kwailink.debug.log.LogBuffer;

import java.io.File;

/**
 * 实际的Service打印工具类
 */
public class KwaiLinkTracer implements TraceLevel {
    private volatile boolean enabled = true;
    private volatile boolean fileTracerEnabled = true;
    private volatile boolean logcatTracerEnabled = true;
    /**
     * Static, so failed file entries are shared across every instance; built with 10 as its
     * argument.
     */
    private static final LogBuffer TRACE_ITEM_CACHE = new LogBuffer(10);
    protected AsyncFileTracer fileTracer;
    protected LogcatTracer logcatTracer;
    private LogFileRotator serviceConfig;

    public void flush() {
        if (fileTracer != null) {
            fileTracer.flush();
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isFileTracerEnabled() {
        return fileTracerEnabled;
    }

    public final boolean isLogcatTracerEnabled() {
        return logcatTracerEnabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stop() {
        if (fileTracer != null) {
            // Flushing before quit hands buffered entries to the file before the tracer is shut
            // down.
            fileTracer.flush();
            fileTracer.quit();
        }
    }

    public void trace(int level, String tag, String msg, Throwable tr) {
        if (!isEnabled()) {
            return;
        }

        // Read once so that the logcat and file copies of an entry carry the same time and thread.
        long timeInMillis = System.currentTimeMillis();
        String threadName = Thread.currentThread().getName();
        int threadId = (int) Thread.currentThread().getId();
        if (isLogcatTracerEnabled()) {
            try {
                StringBuilder strBuilder = new StringBuilder();
                // Any failure here, such as missing client app info, is swallowed and drops only
                // the logcat copy. Because tag is reassigned, the file copy also gets the
                // decorated tag while logcat output is on. When logcat output is off, the file
                // gets the plain tag.
                strBuilder.append(tag).append("(KwaiLinkSDK)").append("(").append(AppContextHolder.getClientAppInfo().getAppName()).append(")");
                tag = strBuilder.toString();
                if (logcatTracer != null) {
                    logcatTracer.dispatch(level, threadName, threadId, timeInMillis, tag, msg, tr);
                }
            } catch (Throwable e) {
            }
        }

        if (isFileTracerEnabled() && fileTracer != null) {
            // Replaying cached entries first keeps them ahead of the new entry in the file.
            TRACE_ITEM_CACHE.flush(fileTracer);
            try {
                fileTracer.dispatch(level, threadName, threadId, timeInMillis, tag, msg, tr);
            } catch (Throwable e) {
                // 写文件失败时先缓存,下次写入时补写
                TRACE_ITEM_CACHE.append(level, tag, msg, tr, threadName, threadId, timeInMillis);
            }
        }
    }

    public KwaiLinkTracer() {
    }

    public LogFileRotator getServiceConfig() {
        // Built on the first call and reused, so later LinkLogConfig changes do not affect it.
        if (serviceConfig == null) {
            LinkLogConfig linkLogConfig = AppContextHolder.getLogConfig();
            if (linkLogConfig != null) {
                // Arguments are folder, max block count, block size, flush buffer size, name,
                // flush time threshold, pending item count (10, as in the default branch),
                // extension and keep period.
                serviceConfig = new LogFileRotator(getLogFilePath(), linkLogConfig.getMaxFileBlockCount(),
                        linkLogConfig.getFileBlockSize(), linkLogConfig.getFlushBuffSize(),
                        "KwaiLink.File.Tracer", linkLogConfig.getFlushTimeThreshold(), 10,
                        linkLogConfig.getFileExt(), linkLogConfig.getFileKeepPeriod());
            } else {
                // These match LinkLogConfig's defaults: 36 blocks of 1 MB (36 MB in all), a 16 KB
                // buffer, a 15 s flush and .s.log files kept for 3 days.
                int defaultMaxFileBlockCount = 12 * 3; // 默认最大文件块数
                int defaultFileBlockSize = 1024 * 1024; // 默认文件块大小1M
                int defaultFlushBuffSize = 16 * 1024; // 默认Flush区域大小16K
                long defaultFlushTimeThreshold = 15 * 1000L;
                int defaultMaxPengdingItemCount = 10;
                String defaultFileExt = ".s.log";
                long defaultFileKeepPeriod = 3L * 86400 * 1000L;

                serviceConfig = new LogFileRotator(getLogFilePath(), defaultMaxFileBlockCount,
                        defaultFileBlockSize, defaultFlushBuffSize,
                        "KwaiLink.File.Tracer", defaultFlushTimeThreshold, defaultMaxPengdingItemCount,
                        defaultFileExt, defaultFileKeepPeriod);
            }
        }
        return serviceConfig;
    }

    public File getLogFilePath() {
        // Reads AppContextHolder.getLogConfig() directly, so a log config must be set before this
        // runs.
        File logFileRootFolder = AppContextHolder.getLogConfig().getLogFileRootFolder();
        if (logFileRootFolder == null) {
            throw new RuntimeException("logFile is null");
        } else if (!logFileRootFolder.exists()) {
            // A missing folder is created, parents included, before the path is returned.
            logFileRootFolder.mkdirs();
        }
        return logFileRootFolder;
    }
}
