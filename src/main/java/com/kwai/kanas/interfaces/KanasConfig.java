package com.kwai.kanas.interfaces;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * How Kanas runs: where it uploads, how often, and what it adds to each record.
 */
public final class KanasConfig {

    /**
     * Where Kanas reports its own errors.
     */
    public interface Logger {
        void logException(Throwable e);
    }

    private static final Logger LOGCAT_LOGGER = new Logger() {
        @Override
        public void logException(Throwable e) {
            Log.w("Kanas", e);
        }
    };

    private final Context context;
    private final int platform;
    private final List<String> hosts;
    private final KanasAgent agent;
    private final boolean debugMode;
    private final long logReportIntervalMs;
    private final String deviceId;
    private final boolean showPageInfoView;

    private KanasConfig(Builder builder) {
        context = builder.context;
        platform = builder.platform;
        hosts = builder.hosts;
        agent = builder.agent;
        debugMode = builder.debugMode;
        logReportIntervalMs = builder.logReportIntervalMs;
        deviceId = builder.deviceId;
        showPageInfoView = builder.showPageInfoView;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context context() {
        return context;
    }

    public int platform() {
        return platform;
    }

    public List<String> hosts() {
        return hosts;
    }

    public KanasAgent agent() {
        return agent;
    }

    /**
     * True when the QR debug logger may be opened.
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public long logReportIntervalMs() {
        return logReportIntervalMs;
    }

    public String deviceId() {
        return deviceId;
    }

    public boolean showPageInfoView() {
        return showPageInfoView;
    }

    public Logger logger() {
        return LOGCAT_LOGGER;
    }

    public static final class Builder {
        private final Context context;
        private int platform;
        private List<String> hosts = Collections.emptyList();
        private KanasAgent agent;
        private boolean debugMode;
        private long logReportIntervalMs = 10000L;
        private String deviceId = "";
        private boolean showPageInfoView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder platform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder hosts(List<String> hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder agent(KanasAgent agent) {
            this.agent = agent;
            return this;
        }

        public Builder enableQrDebugLogger(boolean enable) {
            this.debugMode = enable;
            return this;
        }

        public Builder logReportIntervalMs(long intervalMs) {
            this.logReportIntervalMs = intervalMs;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder showPageInfoView(boolean show) {
            this.showPageInfoView = show;
            return this;
        }

        public KanasConfig build() {
            return new KanasConfig(this);
        }
    }
}
