/*
 * Holds a room id serialized as roomId; the no-arg constructor lets Gson build an instance whose
 * id stays null until the JSON fills it.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class GetSensorParams {

    @SerializedName("roomId")
    private String roomId;

    public GetSensorParams() {
    }

    public String getRoomId() {
        return roomId;
    }

    public GetSensorParams(String roomId) {
        this.roomId = roomId;
    }
}
