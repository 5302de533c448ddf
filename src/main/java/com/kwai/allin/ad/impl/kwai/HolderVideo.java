package com.kwai.allin.ad.impl.kwai;

import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwai.allin.ad.OnADVideoListener;

/**
 * Holds a loaded Kwai ad (KsFullScreenVideoAd) with its slot and listener, until it is shown.
 */
public class HolderVideo extends KwaiAdHolder {
    private final KsFullScreenVideoAd temp;
    private final OnADVideoListener onADListener;

    public HolderVideo(String slotId, KsFullScreenVideoAd temp, OnADVideoListener adListener) {
        this.slotId = slotId;
        this.temp = temp;
        this.onADListener = adListener;
    }

    public KsFullScreenVideoAd getTemp() {
        return temp;
    }

    public OnADVideoListener getOnADListener() {
        return onADListener;
    }
}
