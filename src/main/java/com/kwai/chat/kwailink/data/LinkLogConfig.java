/*
 * Holds the settings for SDK logging, each with a default: a required root folder, block size and
 * count, flush buffer and time threshold, file extension, keep period, level and on/off switches.
 * Setters return the same object so calls can be chained, and they store values as given with no
 * range check. KwaiLinkTracer.getServiceConfig reads the file settings once, when it first builds
 * its LogFileRotator. Changes made after that do not reach an already built tracer.
 */
package com.kwai.chat.kwailink.data;

import java.io.File;

public class LinkLogConfig {
    /**
     * 目录配置
     */
    private File logFileRootFolder;

    /**
     * 日志等级
     */
    private int logLevel = 63;

    /**
     * 日志文件保留时长,默认3天
     */
    private long fileKeepPeriod = 3L * 86400 * 1000L;


    /**
     * 文件块大小,如果不设置默认为1M
     */
    private int fileBlockSize = 1 * 1024 * 1024;

    /**
     * 如果不设置,则最多的数目为36个,
     * 即如果不设置最大文件块大小默认为文件块大小为1M,则总文件大小为36M
     */
    private int maxFileBlockCount = 36;

    /**
     * 设置内存Buff大小
     */
    private int flushBuffSize = 16 * 1024;

    /**
     * 设置时间阈值
     */
    private int flushTimeThreshold = 15 * 1000;

    /**
     * 是否启用文件日志收集
     */
    private boolean enableFileTracer = true;

    /**
     * 是否启用Logcat日志打印
     */
    private boolean enableLogcatTracer = true;
    /**
     * Passed to LogFileRotator as the log file extension; KwaiLinkTracer uses the same value when
     * no config is set.
     */
    private String fileExt = ".s.log";

    /**
     * Because null is rejected here, getLogFileRootFolder never returns null for an object built
     * by this constructor.
     */
    public LinkLogConfig(File logFileRootFolder) {
        if (logFileRootFolder == null) {
            throw new IllegalArgumentException("WTF! logFileRootFolder is null");
        }
        this.logFileRootFolder = logFileRootFolder;
    }

    public int getFileBlockSize() {
        return fileBlockSize;
    }

    public String getFileExt() {
        return fileExt;
    }

    public long getFileKeepPeriod() {
        return fileKeepPeriod;
    }

    public int getFlushBuffSize() {
        return flushBuffSize;
    }

    public int getFlushTimeThreshold() {
        return flushTimeThreshold;
    }

    public File getLogFileRootFolder() {
        return logFileRootFolder;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getMaxFileBlockCount() {
        return maxFileBlockCount;
    }

    public boolean isEnableFileTracer() {
        return enableFileTracer;
    }

    public boolean isEnableLogcatTracer() {
        return enableLogcatTracer;
    }

    public LinkLogConfig setEnableFileTracer(boolean enableFileTracer) {
        this.enableFileTracer = enableFileTracer;
        return this;
    }

    public LinkLogConfig setEnableLogcatTracer(boolean enableLogcatTracer) {
        this.enableLogcatTracer = enableLogcatTracer;
        return this;
    }

    public LinkLogConfig setFileBlockSize(int fileBlockSize) {
        this.fileBlockSize = fileBlockSize;
        return this;
    }

    public LinkLogConfig setFileExt(String fileExt) {
        this.fileExt = fileExt;
        return this;
    }

    public LinkLogConfig setFileKeepPeriod(long fileKeepPeriod) {
        this.fileKeepPeriod = fileKeepPeriod;
        return this;
    }

    public LinkLogConfig setFlushBuffSize(int flushBuffSize) {
        this.flushBuffSize = flushBuffSize;
        return this;
    }

    public LinkLogConfig setFlushTimeThreshold(int flushTimeThreshold) {
        this.flushTimeThreshold = flushTimeThreshold;
        return this;
    }

    public LinkLogConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LinkLogConfig setMaxFileBlockCount(int maxFileBlockCount) {
        this.maxFileBlockCount = maxFileBlockCount;
        return this;
    }
}
