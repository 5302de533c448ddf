package com.kwai.chat.kwailink.base;

import android.content.Context;

import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.LinkLogConfig;
import com.kwai.chat.kwailink.debug.DebugLogger;

import java.util.concurrent.atomic.AtomicLong;

import app.task.TimedTaskQueue;

/**
 * Process-wide state of the link: context, app info, log settings, the client ip the server saw,
 * and the request sequence numbers.
 */
public final class AppContextHolder {

    public static final int SDK_VERSION = 20305;

    private static volatile Context context;
    private static volatile ClientAppInfo clientAppInfo;
    private static volatile LinkLogConfig logConfig;
    private static volatile String processName;
    private static volatile String monitorUrl;
    private static volatile String clientIp = "";
    private static volatile long userId;
    private static volatile TimedTaskQueue taskExecutor;

    /**
     * Sequence numbers start from the clock so that a restarted process does not reuse the ones a
     * previous process had pending at the server.
     */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 1000000L * 1000L);

    private AppContextHolder() {
    }

    static void init(LinkGlobalConfig config, ClientAppInfo info, LinkLogConfig linkLogConfig) {
        if (config != null) {
            if (config.getContext() != null) {
                context = config.getContext().getApplicationContext() != null
                        ? config.getContext().getApplicationContext() : config.getContext();
            }
            processName = config.getProcessName();
            monitorUrl = config.getMonitorUrl();
        }
        clientAppInfo = info;
        logConfig = linkLogConfig;
    }

    /**
     * Called by the monitor reporters before they read the app info; the link must already be
     * set up by KwaiLinkGlobal.init.
     */
    public static void init() {
        if (context == null) {
            DebugLogger.warn("AppContextHolder", "used before KwaiLinkGlobal.init");
        }
    }

    public static void onServiceCreate() {
        DebugLogger.info("AppContextHolder", "link service created in process " + processName);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static void setContext(Context aContext) {
        context = aContext;
    }

    public static ClientAppInfo getClientAppInfo() {
        return clientAppInfo;
    }

    public static ClientAppInfo getConfig() {
        return clientAppInfo;
    }

    public static ClientAppInfo getClientInfo() {
        return clientAppInfo;
    }

    public static void setClientAppInfo(ClientAppInfo info) {
        clientAppInfo = info;
    }

    public static LinkLogConfig getLogConfig() {
        return logConfig;
    }

    public static boolean isLoggerAvailable() {
        return context != null && logConfig != null;
    }

    public static String getMonitorUrl() {
        return monitorUrl;
    }

    public static long nextSeqNo() {
        return SEQ.incrementAndGet();
    }

    public static String getClientIp() {
        return clientIp;
    }

    public static void setClientIp(String ip) {
        clientIp = ip;
    }

    public static void setUserId(long uid) {
        userId = uid;
    }

    public static synchronized TimedTaskQueue getTaskExecutor() {
        if (taskExecutor == null) {
            taskExecutor = new TimedTaskQueue("KwaiLinkTask", false);
        }
        return taskExecutor;
    }

    public static void logVersion() {
        DebugLogger.info("AppContextHolder", "KwaiLink sdk version " + SDK_VERSION + ", app " + clientAppInfo);
    }
}
