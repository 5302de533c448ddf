/*
 * Holds the game id, room id and tips text of a dissolved room, fixed at construction. @Keep keeps
 * the class when the app is shrunk, and the SerializedName keys pin its JSON field names.
 */
package com.aldalin.sixgame.game.event;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GameRoomDissolvedEvent {

    @SerializedName("gameId")
    private String gameId;

    @SerializedName("roomId")
    private String roomId;

    @SerializedName("tips")
    private String tips;

    public GameRoomDissolvedEvent(String gameId, String roomId, String tips) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.tips = tips;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getTips() {
        return this.tips;
    }
}
