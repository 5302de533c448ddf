/*
 * Tells listeners that a game moved to the foreground or background, naming the class, game and
 * room involved. Fields are public and serialize under their own names.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 *
 *游戏前后台切换
 *
 */
public class PSGameForegroundChangeEvent {
    @SerializedName("className")
    public String className;
    @SerializedName("gameId")
    public String gameId;
    @SerializedName("roomId")
    public String roomId;
    /**
     * The false initialiser is always overwritten, because the only constructor assigns this
     * field.
     */
    @SerializedName("isForeground")
    public boolean isForeground = false;

    public PSGameForegroundChangeEvent(String className, String gameId, String roomId, boolean isForeground) {
        this.className = className;
        this.gameId = gameId;
        this.roomId = roomId;
        this.isForeground = isForeground;
    }
}
