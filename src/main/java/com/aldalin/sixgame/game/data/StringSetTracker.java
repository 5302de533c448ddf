/*
 * Tracks two independent string sets, added keys and blocked keys. add ignores blocks, and clear
 * empties only the added keys, so blocks persist across clears.
 */
package com.aldalin.sixgame.game.data;

import java.util.HashSet;

public class StringSetTracker {
    private HashSet<String> keys = new HashSet<>();
    private HashSet<String> blockedKeys = new HashSet<>();

    /**
     * Counts distinct added keys only, so adding "a" twice counts as one.
     */
    public int count() {
        return this.keys.size();
    }

    public void clear() {
        this.keys.clear();
    }

    public boolean isBlocked(String key) {
        return blockedKeys.contains(key);
    }

    public void add(String key) {
        this.keys.add(key);
    }

    public void block(String key) {
        this.blockedKeys.add(key);
    }
}
