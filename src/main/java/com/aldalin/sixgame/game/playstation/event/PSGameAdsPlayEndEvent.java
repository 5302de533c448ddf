/*
 * Reports the end of an ad as three integer codes under JSON keys that match the field names.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 广告结束
 *
 */
public class PSGameAdsPlayEndEvent {

    @SerializedName("adType")
    public int adType;

    @SerializedName("status")
    public int status;

    @SerializedName("closeType")
    public int closeType;

    /**
     * Copies the codes without range checks.
     */
    public PSGameAdsPlayEndEvent(int adType, int status, int closeType) {
        this.adType = adType;
        this.status = status;
        this.closeType = closeType;
    }
}
