/*
 * Settings for file and logcat tracing. A root folder and a logcat tag are required and checked at
 * construction, and every other setting has a default: level mask, file retention, block size and
 * count, flush thresholds and which tracers are on. No setter checks its argument, so zero,
 * negative or null values are stored as given.
 */
package com.kwai.components;

import android.text.TextUtils;

import java.io.File;

public class MyLogConfig
{
    /**
     * Set only by the constructor and never changed afterwards.
     */
    private File logFileRootFolder;                                         // file tracer save path, can't be null
    private String logcatTAG;                                               // logcat tag, can't be empty

    /**
     * 63 sets the six low bits 1, 2, 4, 8, 16 and 32.
     */
    private int logLevel = 63;                                              // log trace level
    /**
     * 3 * 24 * 3600 * 1000 = 259,200,000, which is three days in milliseconds; the final L makes
     * the product a long.
     */
    private long fileKeepPeriod = 3 * 24 * 3600 * 1000L;                    // keep period for log file
    private String fileExt = ".log";
    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    private int fileBlockSize = 1024 * 1024;                                // log file block size
    private int maxFileBlockCount = 36;                                     // max file block count
    /**
     * 4 * 1024 = 4096.
     */
    private int flushBuffSize = 4 * 1024;                                   // size of buff to flush log file
    /**
     * 15 * 1000 = 15,000, which is 15 seconds if read in milliseconds like fileKeepPeriod.
     */
    private int flushTimeThreshold = 15 * 1000;                             // flush time threshold
    private boolean enableFileTracer = true;
    private boolean enableLogcatTracer = true;

    /**
     * forceAssert throws AssertionError whatever MyAssert's enableAssert switch says. So a null
     * folder, or a null or empty tag, prevents construction.
     */
    public MyLogConfig(File logFileRootFolder, String logcatTAG)
    {
        MyAssert.forceAssert(null != logFileRootFolder, "WTF! logFileRootFolder is null");
        MyAssert.forceAssert(!TextUtils.isEmpty(logcatTAG), "WTF! logcatTAG is empty");

        this.logFileRootFolder = logFileRootFolder;
        this.logcatTAG = logcatTAG;
    }

    public int getFileBlockSize() {
        return this.fileBlockSize;
    }

    public String getFileExt() {
        return this.fileExt;
    }

    public long getFileKeepPeriod() {
        return this.fileKeepPeriod;
    }

    public int getFlushBuffSize() {
        return this.flushBuffSize;
    }

    public int getFlushTimeThreshold() {
        return this.flushTimeThreshold;
    }

    public File getLogFileRootFolder() {
        return this.logFileRootFolder;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public String getLogcatTAG() {
        return this.logcatTAG;
    }

    public int getMaxFileBlockCount() {
        return this.maxFileBlockCount;
    }

    public boolean isEnableFileTracer() {
        return enableFileTracer;
    }

    public boolean isEnableLogcatTracer() {
        return this.enableLogcatTracer;
    }

    /**
     * Returns this so setters can be chained, for example
     * config.setLogLevel(3).setFileExt(".txt").
     */
    public MyLogConfig setEnableFileTracer(boolean enable) {
        this.enableFileTracer = enable;
        return this;
    }

    public MyLogConfig setEnableLogcatTracer(boolean enable) {
        this.enableLogcatTracer = enable;
        return this;
    }

    public MyLogConfig setFileBlockSize(int fileBlockSize) {
        this.fileBlockSize = fileBlockSize;
        return this;
    }

    public MyLogConfig setFileExt(String fileExt) {
        this.fileExt = fileExt;
        return this;
    }

    public MyLogConfig setFileKeepPeriod(long fileKeepPeriod) {
        this.fileKeepPeriod = fileKeepPeriod;
        return this;
    }

    /**
     * Returns void, unlike the chainable setters, so this call and setFlushTimeThreshold must end
     * a chain.
     */
    public void setFlushBuffSize(int flushBuffSize) {
        this.flushBuffSize = flushBuffSize;
    }

    public void setFlushTimeThreshold(int flushTimeThreshold) {
        this.flushTimeThreshold = flushTimeThreshold;
    }

    public MyLogConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public MyLogConfig setMaxFileBlockCount(int maxFileBlockCount) {
        this.maxFileBlockCount = maxFileBlockCount;
        return this;
    }
}
