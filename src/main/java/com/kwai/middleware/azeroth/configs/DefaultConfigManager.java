package com.kwai.middleware.azeroth.configs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one config listener per SDK name.
 */
public class DefaultConfigManager {

    /**
     * Receives the SDK's config as a JSON string.
     */
    public interface ConfigListener {
        void onConfigChanged(String config);
    }

    private final Map<String, ConfigListener> listeners = new ConcurrentHashMap<>();

    public void registerListener(String sdkName, ConfigListener listener) {
        listeners.put(sdkName, listener);
    }
}
