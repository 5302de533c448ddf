package com.kwai.chat.components.appbiz.click;

import android.os.SystemClock;

/**
 * Tells a tap that follows the previous accepted tap too soon. One clock is shared by all
 * callers, so a quick tap on a second control also counts as a repeat.
 */
public final class FastDoubleClickJudgeManager {
    private static final long DEFAULT_INTERVAL_MS = 500;
    // -1 until the first tap is accepted.
    private static long lastClickTime = -1;

    private FastDoubleClickJudgeManager() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL_MS);
    }

    /**
     * True when less than intervalMs has passed since the last accepted tap. Otherwise this tap
     * is accepted and becomes the new reference.
     */
    public static synchronized boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
