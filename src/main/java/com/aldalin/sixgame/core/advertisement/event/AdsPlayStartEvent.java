/*
 * Posted by AdsManager when an ad starts showing; it carries the ad type, and SerializedName fixes
 * its JSON key.
 */
package com.aldalin.sixgame.core.advertisement.event;

import com.google.gson.annotations.SerializedName;

public class AdsPlayStartEvent {

    @SerializedName("adType")
    public int adType;

    public AdsPlayStartEvent(int adType) {
        this.adType = adType;
    }
}
