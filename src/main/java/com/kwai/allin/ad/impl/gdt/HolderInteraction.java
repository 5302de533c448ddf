/*
 * Immutable holder tying an interstitial ad object to its slot id and the listener passed with it,
 * so all three can be looked up together later.
 */
package com.kwai.allin.ad.impl.gdt;

import com.kwai.allin.ad.OnADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class HolderInteraction {

    private final String slotId;
    private final UnifiedInterstitialAD temp;
    private final OnADListener onADListener;

    public HolderInteraction(String slotId, UnifiedInterstitialAD temp, OnADListener onADListener) {
        this.slotId = slotId;
        this.temp = temp;
        this.onADListener = onADListener;
    }

    public OnADListener getOnADListener() {
        return onADListener;
    }

    public String getSlotId() {
        return slotId;
    }

    public UnifiedInterstitialAD getTemp() {
        return temp;
    }
}
