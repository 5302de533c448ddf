package com.kwai.allin.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * Source of the channel order for ad loads: the first registered listener that has a config wins.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final List<ConfigChangeListener> mListeners = new ArrayList<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(ConfigChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * @return the current channel config, or null when no listener has one
     */
    public synchronized ConfigChannel getConfig() {
        for (ConfigChangeListener listener : mListeners) {
            ConfigChannel channel = listener.updateConfig();
            if (channel != null) {
                return channel;
            }
        }
        return null;
    }

    public abstract static class ConfigChangeListener {
        public abstract ConfigChannel updateConfig();
    }
}
