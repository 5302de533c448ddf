/*
 * Describes a sound effect to play as a loop flag, room id, sound path, background flag and start
 * time, all public and serialized by Gson.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class PlayEffectParams {

    /**
     * The four-argument constructor leaves startTime at 0.
     */
    public PlayEffectParams(boolean isLoop, String roomId,
                               String soundpath, boolean isBackground) {
        this.isLoop = isLoop;
        this.roomId = roomId;
        this.soundpath = soundpath;
        this.isBackground = isBackground;
    }

    public PlayEffectParams(boolean isLoop, String roomId,
                               String soundpath, boolean isBackground, int startTime) {
        this.isLoop = isLoop;
        this.roomId = roomId;
        this.soundpath = soundpath;
        this.isBackground = isBackground;
        this.startTime = startTime;

    }

    public PlayEffectParams() {
    }

    /**
     * The loop flag goes over the wire under the key loopback, not isLoop.
     */
    @SerializedName("loopback")
    public boolean isLoop;

    @SerializedName("roomId")
    public String roomId;

    @SerializedName("soundpath")
    public String soundpath;

    @SerializedName("isBackground")
    public boolean isBackground;

    @SerializedName("startTime")
    public int startTime;


}
