/*
 * Immutable bundle tying a Pangolin reward-video slot id to its loaded TTRewardVideoAd and the
 * caller's OnADRewardListener. The fields are set once in the constructor and are exposed only
 * through getters.
 */
package com.kwai.allin.ad.impl.pangolin;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwai.allin.ad.OnADRewardListener;

public class HolderRewardVideo extends PangolinHolder {
    public HolderRewardVideo(String slotId, TTRewardVideoAd temp, OnADRewardListener adListener) {
        this.slotId = slotId;
        this.temp = temp;
        this.onADListener = adListener;
    }

    private final String slotId;
    private final TTRewardVideoAd temp;
    private final OnADRewardListener onADListener;

    public OnADRewardListener getOnADListener() {
        return onADListener;
    }

    public String getSlotId() {
        return slotId;
    }

    public TTRewardVideoAd getTemp() {
        return temp;
    }
}
