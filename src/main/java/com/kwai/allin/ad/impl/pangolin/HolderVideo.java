/*
 * Immutable bundle tying a Pangolin full-screen video slot id to its loaded TTFullScreenVideoAd
 * and the caller's OnADVideoListener. The fields are set once in the constructor and are exposed
 * only through getters.
 */
package com.kwai.allin.ad.impl.pangolin;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwai.allin.ad.OnADVideoListener;

public class HolderVideo extends PangolinHolder {

    private final String slotId;
    private final TTFullScreenVideoAd temp;
    private final OnADVideoListener onADListener;

    public HolderVideo(String slotId, TTFullScreenVideoAd temp, OnADVideoListener adListener) {
        this.slotId = slotId;
        this.temp = temp;
        this.onADListener = adListener;
    }

    public OnADVideoListener getOnADListener() {
        return onADListener;
    }

    public String getSlotId() {
        return slotId;
    }

    public TTFullScreenVideoAd getTemp() {
        return temp;
    }
}
