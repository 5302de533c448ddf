/*
 * Estimates a scroll velocity from the distance moved between successive calls, scaled to distance
 * per second and capped at the system's maximum fling velocity. It also keeps an origin velocity
 * that callers set and read back without it being changed.
 */
package com.aldalin.sixgame.core.ui.overscroll;

import android.content.Context;
import android.view.ViewConfiguration;

public class ScrollVelocityComputeHelper{

    /*
    * 时间単位 unit: ms
    * 速度  unit: 距离 / 秒
    */

    protected long mLastTime;
    protected int mDis;
    protected int mV;
    protected int mVOrigin;
    protected int mMinimumVelocity;
    protected int mMaximumVelocity;

    public ScrollVelocityComputeHelper(Context context) {
        // Both limits come from ViewConfiguration and are scaled for the screen density; only the
        // maximum is used, by getVelocity().
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        reset();
    }

    /**
     * Leaves mVOrigin untouched. Because mLastTime becomes 0, the next computeVelocityByDis call
     * only records a timestamp.
     */
    public void reset() {
        mLastTime = 0;
        mDis = 0;
        mV = 0;
    }

    public void setOriginVelocity(float vOrigin) {
        mVOrigin = (int) vOrigin;
    }

    /**
     * The dis argument is the distance since the previous call. Example: 30 px after 15 ms gives
     * 30*1000/15 = 2000 px/s. A second call within the same millisecond keeps the previous
     * velocity instead of dividing by zero.
     */
    public void computeVelocityByDis(int dis) {
        long time = System.currentTimeMillis();
        if (mLastTime != 0 && time != mLastTime) {
            mDis  = dis;
            mV = (int) (((float) mDis) * 1000 / (time-mLastTime));
        }
        mLastTime = time;
    }

    /**
     * Clamping writes back into mV, so later reads return the capped value: with a maximum of
     * 8000, -12000 becomes -8000.
     */
    public int getVelocity() {
        if (Math.abs(mV) > Math.abs(mMaximumVelocity)) {
            int signum = signum(mV);
            mV = signum * Math.abs(mMaximumVelocity);
        }
        return mV;
    }

    public int getOriginVelocity() {
        return mVOrigin;
    }

    /**
     * Zero counts as positive here, unlike Math.signum.
     */
    public static int signum(float f) {
        return (f >= 0f) ? 1 : -1;
    }
}
