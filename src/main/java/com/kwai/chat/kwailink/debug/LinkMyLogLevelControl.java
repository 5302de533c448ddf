package com.kwai.chat.kwailink.debug;

/**
 * Switches for the link client's debug, warn and error logs.
 */
public final class LinkMyLogLevelControl {

    private static volatile boolean enableDebugLog = false;
    private static volatile boolean enableWarnLog = true;
    private static volatile boolean enableErrorLog = true;

    private LinkMyLogLevelControl() {
    }

    public static void setEnableDebugLog(boolean enable) {
        enableDebugLog = enable;
    }

    public static void setEnableWarnLog(boolean enable) {
        enableWarnLog = enable;
    }

    public static void setEnableErrorLog(boolean enable) {
        enableErrorLog = enable;
    }

    public static boolean enableDebugLog() {
        return enableDebugLog;
    }

    public static boolean enableErrorLog() {
        return enableErrorLog;
    }
}
