/*
 * Signals leaving a game with the game id, room id, a result code and a leave command string.
 * Every field is public and serialized under its own name. A caller that has no result uses the
 * three-argument form, which records 0.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 离开游戏
 *
 */
public class PSGameLeaveEvent {
    @SerializedName("gameId")
    public String gameId;
    @SerializedName("roomId")
    public String roomId;
    @SerializedName("gameResult")
    public int gameResult = 0;
    @SerializedName("sendLeaveRequestCmd")
    public String sendLeaveRequestCmd;

    public PSGameLeaveEvent(String gameId, String roomId, int gameResult, String sendLeaveRequestCmd) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.gameResult = gameResult;
        this.sendLeaveRequestCmd = sendLeaveRequestCmd;
    }

    /**
     * Sets gameResult to 0, the same value the initialiser gives.
     */
    public PSGameLeaveEvent(String gameId, String roomId, String sendLeaveRequestCmd) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.gameResult = 0;
        this.sendLeaveRequestCmd = sendLeaveRequestCmd;
    }

    /**
     * All strings stay null and gameResult stays 0.
     */
    public PSGameLeaveEvent() {

    }

    /**
     * String fields appear in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "PSGameLeaveEvent{" +
                "gameId='" + gameId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", gameResult=" + gameResult +
                ", sendLeaveRequestCmd='" + sendLeaveRequestCmd + '\'' +
                '}';
    }
}
