/*
 * Immutable holder tying a reward video ad to its slot id, its listener and the caller code passed
 * as callFrom, which getCallFrom returns unchanged.
 */
package com.kwai.allin.ad.impl.gdt;

import com.kwai.allin.ad.OnADRewardListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class HolderRewardVideo {
    private final String slotId;
    private final RewardVideoAD temp;
    private final OnADRewardListener onADListener;
    /**
     * Set once from the constructor's first argument, which comes ahead of slotId.
     */
    private final int callFrom;

    public HolderRewardVideo(int callFrom, String slotId, RewardVideoAD temp, OnADRewardListener onADListener) {
        this.slotId = slotId;
        this.temp = temp;
        this.onADListener = onADListener;
        this.callFrom = callFrom;
    }

    public int getCallFrom() {
        return callFrom;
    }

    public OnADRewardListener getOnADListener() {
        return onADListener;
    }

    public String getSlotId() {
        return slotId;
    }

    public RewardVideoAD getTemp() {
        return temp;
    }
}
