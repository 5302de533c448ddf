package core.kit.log;

import java.io.File;

/**
 * Where and how much a file log writes: folder, name, level mask, file count and size, and the
 * age after which old files go. The app key, tag and user go into the file names.
 */
public class FileLogConfig {
    private final File logDir;
    private final String appName;
    private int logLevel;
    private long maxAge = Long.MAX_VALUE;
    private int maxFileCount = 20;
    private int maxFileSize = 1024 * 1024;
    private String appKey = "";
    private String uid = "";

    FileLogConfig(Builder builder) {
        logDir = builder.logDir;
        appName = builder.appName;
        logLevel = builder.logLevel;
    }

    public File getLogDir() {
        return logDir;
    }

    public String getAppName() {
        return appName;
    }

    public String getLogTag() {
        return appName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUid() {
        return uid;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public static class Builder {
        private final File logDir;
        private final String appName;
        private final int logLevel;

        public Builder(String logDir, String appName, int logLevel) {
            this.logDir = new File(logDir);
            this.appName = appName;
            this.logLevel = logLevel;
        }

        public FileLogConfig build() {
            return new FileLogConfig(this);
        }
    }
}
