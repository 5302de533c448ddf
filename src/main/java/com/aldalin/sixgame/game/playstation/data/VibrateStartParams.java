/*
 * Gson-mapped vibration request with a room id and an array of long timing values, stored as the
 * caller's array.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class VibrateStartParams {

    @SerializedName(value = "timeConfig")
    private long[] timeConfig;

    @SerializedName(value = "roomId")
    private String roomId;

    /**
     * Has no SerializedName and is not transient, so Gson still writes it as isStrong; there is no
     * getter.
     */
    private boolean isStrong;

    public VibrateStartParams(String roomId, long[] timeConfig, boolean isStrong) {
        this.roomId = roomId;
        this.timeConfig = timeConfig;
        this.isStrong = isStrong;
    }

    public String getRoomId() {
        return roomId;
    }

    public long[] getTimeConfig() {
        return timeConfig;
    }
}
