/*
 * Gson-mapped payload that carries a room id change as its old and new values, both public fields
 * keyed oldRoomId and newRoomId.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class UpdateRoomIdParams {
    @SerializedName(value = "oldRoomId")
    public String oldRoomId;
    @SerializedName(value = "newRoomId")
    public String newRoomId;

    public UpdateRoomIdParams(String oldRoomId, String newRoomId) {
        this.oldRoomId = oldRoomId;
        this.newRoomId = newRoomId;
    }
}
