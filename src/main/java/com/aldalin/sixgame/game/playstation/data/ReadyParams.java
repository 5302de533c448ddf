/*
 * Holds a room id, set at construction and serialized by Gson under roomId.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class ReadyParams {

    @SerializedName("roomId")
    private String roomId;

    public ReadyParams(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
