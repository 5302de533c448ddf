/*
 * Sent before leaving a game, with the game id and room id as public fields serialized under their
 * own names.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 即将离开游戏
 *
 */
public class PSGameWillLeaveEvent {
    @SerializedName("gameId")
    public String gameId;
    @SerializedName("roomId")
    public String roomId;

    public PSGameWillLeaveEvent(String gameId, String roomId) {
        this.gameId = gameId;
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        // Quotes both ids, so a null id prints as 'null'.
        return "PSGameWillLeaveEvent{" +
                "gameId='" + gameId + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
