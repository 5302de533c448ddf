/*
 * Gson-mapped request carrying a room id and a sensor frequency. The empty constructor serves
 * deserialization and the two-argument one serves outgoing use; both fields are read-only through
 * getters.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class StartSensorParams {
    /* 传感器事件发送频率 */
    @SerializedName(value = "frequency")
    private int frequency;
    @SerializedName(value = "roomId")
    private String roomId;

    public StartSensorParams() {
    }

    public int getFrequency() {
        return this.frequency;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public StartSensorParams(String roomId, int frequency) {
        this.roomId = roomId;
        this.frequency = frequency;
    }
}
