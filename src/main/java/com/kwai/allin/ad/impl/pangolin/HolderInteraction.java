/*
 * Immutable bundle tying a Pangolin interaction ad's slot id to its loaded TTNativeExpressAd and
 * the caller's OnADListener. The fields are set once in the constructor and are exposed only
 * through getters.
 */
package com.kwai.allin.ad.impl.pangolin;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwai.allin.ad.OnADListener;

public class HolderInteraction extends PangolinHolder {
    public HolderInteraction(String slotId, TTNativeExpressAd temp, OnADListener adListener) {
        this.slotId = slotId;
        this.temp = temp;
        this.onADListener = adListener;
    }

    private final String slotId;
    private final TTNativeExpressAd temp;
    private final OnADListener onADListener;

    public OnADListener getOnADListener() {
        return onADListener;
    }

    public String getSlotId() {
        return slotId;
    }

    public TTNativeExpressAd getTemp() {
        return temp;
    }
}
