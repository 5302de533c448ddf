/*
 * Stores component versions by name in a ConcurrentHashMap, so concurrent registrations need no
 * extra locking.
 */
package com.kwai.middleware.azeroth.upgrade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the version each SDK component registers.
 */
public class UpgradeManager {

    private final Map<String, String> components = new ConcurrentHashMap<>();

    /**
     * A repeated name replaces the earlier version, and a null name or version throws
     * NullPointerException.
     */
    public void registerComponent(String name, String version) {
        components.put(name, version);
    }
}
