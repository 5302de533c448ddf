/*
 * Immutable bundle of what one Pangolin banner needs after loading: the slot id, the loaded
 * TTNativeExpressAd, its on-screen Position and the caller's OnADListener. Everything is fixed in
 * the constructor and only read back through getters.
 */
package com.kwai.allin.ad.impl.pangolin;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Position;

public class HolderBanner extends PangolinHolder {
    public HolderBanner(String slotId, TTNativeExpressAd tempBanner, Position position, OnADListener adListener) {
        this.slotId = slotId;
        this.tempBanner = tempBanner;
        this.position = position;
        this.onADListener = adListener;
    }

    /**
     * All four fields are final and set once, so a holder always refers to the same banner and
     * listener for its whole life.
     */
    private final String slotId;
    private final TTNativeExpressAd tempBanner;
    private final Position position;
    private final OnADListener onADListener;

    public OnADListener getOnADListener() {
        return onADListener;
    }

    public Position getPosition() {
        return position;
    }

    public String getSlotId() {
        return slotId;
    }

    public TTNativeExpressAd getTempBanner() {
        return tempBanner;
    }
}
