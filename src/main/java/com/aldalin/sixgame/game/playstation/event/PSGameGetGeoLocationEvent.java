/*
 * Asks for the device location on behalf of one room, identified by roomId alone.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 *
 *获取地理位置
 *
 */
public class PSGameGetGeoLocationEvent {
    @SerializedName("roomId")
    public String roomId;

    public PSGameGetGeoLocationEvent(String roomId) {
        this.roomId = roomId;
    }
}
