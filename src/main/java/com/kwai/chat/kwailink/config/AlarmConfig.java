package com.kwai.chat.kwailink.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.PushTokenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The link's timing settings and the values the server hands out at register (instance id and
 * compression threshold), kept in the "kwailink_alarm_config" preferences.
 */
public final class AlarmConfig {

    private static final String PREF_NAME = "kwailink_alarm_config";
    private static final String KEY_INSTANCE_ID = "instance_id";
    private static final String KEY_COMPRESS_THRESHOLD = "lz4_compression_threshold";

    private static final long HEARTBEAT_INTERVAL = 4 * 60 * 1000L;
    private static final int SEND_TIMEOUT = 10000;
    private static final int RECEIVE_TIMEOUT = 30000;
    private static final int REQUEST_TIMEOUT = 10000;
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int DEFAULT_COMPRESS_THRESHOLD = 1024;

    private static volatile boolean loaded = false;
    private static volatile long instanceId = 0;
    private static volatile int compressThreshold = DEFAULT_COMPRESS_THRESHOLD;
    private static volatile List<PushTokenInfo> pushTokens = new ArrayList<>();

    private AlarmConfig() {
    }

    private static SharedPreferences getPreferences() {
        Context context = AppContextHolder.getContext();
        return context != null ? context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) : null;
    }

    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            instanceId = preferences.getLong(KEY_INSTANCE_ID, 0);
            compressThreshold = preferences.getInt(KEY_COMPRESS_THRESHOLD, DEFAULT_COMPRESS_THRESHOLD);
            loaded = true;
        }
    }

    public static long getHeartbeatInterval() {
        return HEARTBEAT_INTERVAL;
    }

    public static int getKeepaliveIntervalSec() {
        return (int) (HEARTBEAT_INTERVAL / 1000);
    }

    public static int getSendTimeout() {
        return SEND_TIMEOUT;
    }

    public static int getReceiveTimeout() {
        return RECEIVE_TIMEOUT;
    }

    public static int getRequestTimeout() {
        return REQUEST_TIMEOUT;
    }

    public static int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    public static long getInstanceId() {
        ensureLoaded();
        return instanceId;
    }

    public static void setInstanceId(long id) {
        ensureLoaded();
        instanceId = id;
        putLong(KEY_INSTANCE_ID, id);
    }

    public static int getCompressThreshold() {
        ensureLoaded();
        return compressThreshold;
    }

    /**
     * A threshold of 0 or less from the server keeps the current one.
     */
    public static void setLz4CompressionThreshold(int threshold) {
        ensureLoaded();
        if (threshold > 0) {
            compressThreshold = threshold;
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                preferences.edit().putInt(KEY_COMPRESS_THRESHOLD, threshold).apply();
            }
        }
    }

    public static List<PushTokenInfo> getPushTokens() {
        return pushTokens;
    }

    public static void setPushTokens(List<PushTokenInfo> tokens) {
        pushTokens = tokens != null ? new ArrayList<>(tokens) : new ArrayList<PushTokenInfo>();
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getLong(key, defaultValue) : defaultValue;
    }

    public static void putLong(String key, long value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }
}
