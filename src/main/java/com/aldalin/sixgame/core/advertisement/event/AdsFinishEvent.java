/*
 * Outcome of a closed ad, posted by AdsManager: the ad type, whether a successful reward callback
 * arrived, and how play ended, as one of the three TYPE_ constants.
 */
package com.aldalin.sixgame.core.advertisement.event;

public class AdsFinishEvent {

    public static final int TYPE_COMPLETE = 1;
    public static final int TYPE_SKIP = 2;
    public static final int TYPE_FAILED = 3;

    public int adType;
    public boolean isAwardSuc;
    public int closeType;

    public AdsFinishEvent(int adType, boolean isAwardSuc, int closeType) {
        this.adType = adType;
        this.isAwardSuc = isAwardSuc;
        this.closeType = closeType;
    }
}
