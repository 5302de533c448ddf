package com.kwai.allin.ad.impl.kwai;

import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwai.allin.ad.OnADRewardListener;

/**
 * Holds a loaded Kwai ad (KsRewardVideoAd) with its slot and listener, until it is shown.
 */
public class HolderRewardVideo extends KwaiAdHolder {
    private final KsRewardVideoAd temp;
    private final OnADRewardListener onADListener;

    public HolderRewardVideo(String slotId, KsRewardVideoAd temp, OnADRewardListener adListener) {
        this.slotId = slotId;
        this.temp = temp;
        this.onADListener = adListener;
    }

    public KsRewardVideoAd getTemp() {
        return temp;
    }

    public OnADRewardListener getOnADListener() {
        return onADListener;
    }
}
