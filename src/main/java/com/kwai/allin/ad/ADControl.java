package com.kwai.allin.ad;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Keeps one load in flight per slot: createLog marks a load as started, show clears the mark, and
 * a mark older than LOAD_TIMEOUT_MS counts as timed out so the slot can load again.
 */
public class ADControl {
    static final long LOAD_TIMEOUT_MS = 30 * 1000L;
    private static final HashMap<String, Long> sLoading = new HashMap<>();

    /**
     * @return true when no load of the slot is in flight; the load is then marked as started
     */
    public static synchronized boolean createLog(String slotId) {
        if (sLoading.containsKey(slotId)) {
            return false;
        }
        sLoading.put(slotId, SystemClock.elapsedRealtime());
        return true;
    }

    /**
     * @return true when the slot's load started more than LOAD_TIMEOUT_MS ago; it is then marked
     * as started again
     */
    public static synchronized boolean isTimeout(String slotId) {
        Long start = sLoading.get(slotId);
        long now = SystemClock.elapsedRealtime();
        if (start == null || now - start > LOAD_TIMEOUT_MS) {
            sLoading.put(slotId, now);
            return true;
        }
        return false;
    }

    public static synchronized void clear(String slotId) {
        sLoading.remove(slotId);
    }
}
