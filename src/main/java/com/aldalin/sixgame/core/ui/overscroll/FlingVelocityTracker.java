/*
 * Estimates a one-dimensional speed in pixels per second from the latest delta and the wall-clock
 * time since the previous call, capped at the platform's maximum fling speed; reset clears it
 * between gestures.
 */
package com.aldalin.sixgame.core.ui.overscroll;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingVelocityTracker {
    protected int velocity;
    
    protected long lastTimeMillis;
    protected int lastDelta;
    protected int maxFlingVelocity;
    /**
     * Set directly by OverScrollViewLayout from its fling callbacks; reset leaves it untouched.
     */
    protected int nestedVelocity;
    
    public FlingVelocityTracker(Context context) {
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        int mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        reset();
    }
    
    public void recordDelta(int delta) {
        long curTime = System.currentTimeMillis();
        // The first call after reset only stamps the time, and a call in the same millisecond
        // keeps the old velocity, avoiding a division by zero. Example: delta 30 after 15 ms gives
        // 30 * 1000 / 15 = 2000.
        if (lastTimeMillis != 0 && curTime != lastTimeMillis) {
            lastDelta = delta;
            velocity = (int) (lastDelta * 1000.0F / (curTime - lastTimeMillis));
        }
        lastTimeMillis = curTime;
    }
    
    public void reset() {
        lastTimeMillis = 0;
        lastDelta = 0;
        velocity = 0;
    }
    
    public int getVelocity() {
        // Clamping keeps the sign and writes the result back: with a maximum of 8000, a stored
        // -9500 becomes -8000.
        if (Math.abs(velocity) > Math.abs(maxFlingVelocity)) {
            velocity = (velocity >= 0 ? 1 : -1) * Math.abs(maxFlingVelocity);
        }
        return velocity;
    }
}
