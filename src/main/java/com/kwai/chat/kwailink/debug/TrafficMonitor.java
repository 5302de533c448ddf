/*
 * Tallies how many times, and how many bytes in total, were recorded under each name while
 * enabled, keeping one item per name in a concurrent map.
 */
package com.kwai.chat.kwailink.debug;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class TrafficMonitor {
    private static volatile TrafficMonitor instance;
    private final ConcurrentHashMap<String, TrafficMonitorItem> items;

    private volatile boolean enabled;

    private TrafficMonitor() {
        enabled = false;
        items = new ConcurrentHashMap<>(256);
    }

    public static final TrafficMonitor getInstance() {
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                if (instance == null) {
                    instance = new TrafficMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once while disabled or for a null or empty name. Example: two calls for one name
     * with 100 and 40 bytes leave count 2 and totalSize 140.
     */
    public void record(String name, int bytes) {
        if (!enabled) return;
        if (TextUtils.isEmpty(name)) return;
        final TrafficMonitorItem item = items.get(name);
        if (item != null) {
            ++item.count;
            item.totalSize += bytes;
        } else {
            final TrafficMonitorItem newItem = new TrafficMonitorItem();
            items.put(name, newItem);
            ++newItem.count;
            newItem.totalSize += bytes;
        }
    }

    /**
     * Per-name tally whose two int fields are updated in place.
     */
    static class TrafficMonitorItem implements Serializable {
        private static final long serialVersionUID = -1887022887439235063L;

        public int count;
        public int totalSize;
    }
}
