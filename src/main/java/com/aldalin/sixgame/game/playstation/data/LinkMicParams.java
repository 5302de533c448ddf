/*
 * Extends the mic parameter base with a room id that is set once at construction and serialized as
 * roomId.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class LinkMicParams extends BaseMicParams {


    public LinkMicParams(String roomId) {
        this.roomId = roomId;
    }

    @SerializedName("roomId")
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
